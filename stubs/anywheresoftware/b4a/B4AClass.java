// Stand-in for the B4A runtime's class base (no registry serves the runtime): a class instance
// keeps its own BA, made from the BA of the module that created it.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        /** The BA of the activity that the instance was created in. */
        public BA getActivityBA() {
            return ba.processBA == null ? ba : ba.processBA;
        }
    }
}
