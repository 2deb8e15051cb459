package com.selrelio.hlw3;

import static com.selrelio.gdxgame.PhoneSteps.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelio.device.Phone;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The billing bridge as the game uses it from the start: the SDK's settings read at the start and
 * the replay of a lost order at the cover (an order the SDK stand-in answers unpaid is in
 * MyShopScreenTest), and the player info sent to the maker's server.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPayGameTest {

    @Test
    public void lostOrderIsGrantedAtTheCoverAndPlayerInfoGoesOverHttps() throws Exception {
        // An order the SDK took payment for but the game never granted: the SDK keeps it here.
        final SharedPreferences lost = RuntimeEnvironment.getApplication()
                .getSharedPreferences("lost_order", Context.MODE_PRIVATE);
        lost.edit().putString("order-1", String.valueOf(GMessage.PP_DIAMOND1)).commit();
        // A local server answers for the info server, reached only through https addresses.
        final List<String> bodies = new CopyOnWriteArrayList<String>();
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/WebTest/AddUserInfo", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "localhost", server.getAddress().getPort(), url.getFile()).openConnection();
            }
        });
        try {
            Phone.play(phone -> {
                final long diamonds = phone.on(() -> MyData.gameData.getDiamond());
                phone.until(() -> phone.screen() instanceof MyCoverScreen, 900);
                // The start read the stand-in's settings (videoRate 20, layout 2).
                assertEquals(20, GameSpecial.videoRate, 0);
                assertEquals(2, GameSpecial.price);
                assertEquals(diamonds + 20, (long) phone.on(() -> MyData.gameData.getDiamond()));
                assertEquals(diamonds + 20, saved(phone, 0, MyData.gameData).getDiamond());
                assertTrue(phone.on(() -> lost.getAll().isEmpty()));

                phone.run(() -> AndroidPayTest.submitPlayerInfo("张三", "13812345678"));
                phone.until(() -> MyData.gameData.isUpdataJCHD(), 600);
                assertTrue(saved(phone, 0, MyData.gameData).isUpdataJCHD());
                assertEquals(1, bodies.size());
                assertTrue(bodies.get(0).endsWith("&phone=13812345678&name=%E5%BC%A0%E4%B8%89"));
            });
        } finally {
            server.stop(0);
        }
    }
}
