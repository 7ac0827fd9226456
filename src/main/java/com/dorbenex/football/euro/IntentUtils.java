/*
 * Reads the show-network-message flag from an intent's extras; the result is false when there are
 * no extras or the key is absent.
 */
package com.dorbenex.football.euro;

import android.content.Intent;
import android.os.Bundle;

import com.dorbenex.football.euro.util.Consts;

public class IntentUtils {
    public static boolean shouldShowNetworkMessage(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null ? extras.getBoolean(Consts.PARAM_SHOW_NETWORK_MESSAGE) : false;
    }
}
