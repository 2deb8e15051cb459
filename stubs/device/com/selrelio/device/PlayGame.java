package com.selrelio.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the phone: starts the program from Mainaaaa under Robolectric and shows the game
 * in an 848x480 desktop window (see Phone). Not a test (its name does not end in Test, so a
 * plain `mvn test` skips it): run it with `mvn -o test -Dtest=PlayGame`.
 * -Dplay.seconds=N closes it after N seconds, else it runs until the window is closed;
 * -Dplay.audio=off starts it without sound. Records stay in the working folder (target/phone).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() throws Exception {
        Phone.run(null, false);
    }
}
