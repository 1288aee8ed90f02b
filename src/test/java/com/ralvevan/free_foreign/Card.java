package com.ralvevan.free_foreign;

import com.dalraro.control.comm.LedCommWifi;
import com.dalraro.control.comm.LedCommWifi2;
import com.dalraro.control.define.LedcommandType;
import stubs.LedCardStandIn;

/** Test helper: the stand-in card (stubs/) on a free loopback port, with the app pointed at it. */
public final class Card {
    private Card() {
    }

    public static LedCardStandIn start() throws Exception {
        LedCardStandIn card = new LedCardStandIn(0);
        card.start();
        LedCommWifi.ServerPort = card.port();
        LedCommWifi2.ServerPort = card.port();
        LedcommandType.ServerPort = card.port();
        return card;
    }
}
