// Stand-in for the Play Games library's players client (a plain stand-in): named as a type only.
package com.biswajit.gpgservicenew;

public class PlayersClientWrapper {
}
