package com.selrelio.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GPU check: libGDX's Android backend probes EGL for OpenGL ES 2.0 in
 * AndroidGraphics.checkGL20(), native code that no JVM has. This Robolectric shadow answers
 * "yes", so that Mainaaaa.onCreate runs whole (listed as shadows= in robolectric.properties).
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
