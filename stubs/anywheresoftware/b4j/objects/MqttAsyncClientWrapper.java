// Stand-in for the B4X jMQTT library's client (no registry serves it): hands on to Eclipse Paho and
// raises <event>_Connected(success), <event>_MessageArrived(topic, payload) and <event>_Disconnected
// on Android's main looper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAsyncClientWrapper {
    private MqttAsyncClient client;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName, String serverUri, String clientId) throws MqttException {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
                raise("_disconnected");
            }

            public void messageArrived(String topic, MqttMessage message) {
                raise("_messagearrived", topic, message.getPayload());
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    private void raise(final String event, final Object... params) {
        BA.post(() -> ba.raiseEvent(this, eventName + event, params), 0);
    }

    public void Connect() throws MqttException {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options, null, new IMqttActionListener() {
            public void onSuccess(IMqttToken token) {
                raise("_connected", true);
            }

            public void onFailure(IMqttToken token, Throwable e) {
                raise("_connected", false);
            }
        });
    }

    public boolean getConnected() {
        return client != null && client.isConnected();
    }

    public void Subscribe(String topic, int qos) throws MqttException {
        client.subscribe(topic, qos);
    }

    public void Unsubscribe(String topic) throws MqttException {
        client.unsubscribe(topic);
    }

    public void Publish2(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        client.publish(topic, payload, qos, retained);
    }

    /** Disconnects, when connected, and frees the client. */
    public void Close() throws MqttException {
        if (client.isConnected()) client.disconnectForcibly(1000, 1000, true);
        client.close();
    }
}
