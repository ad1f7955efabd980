package com.mi.mobilead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashLayoutTest {
    @Test
    public void splashLayoutInflatesWithThePinnedContainerId() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.splashad, null);
        View container = root.findViewById(R.id.splash_ad_container);
        assertNotNull(container);
        assertEquals(0x7f06005a, container.getId());
    }
}
