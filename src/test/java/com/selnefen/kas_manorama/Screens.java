package com.selnefen.kas_manorama;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens for a test and ends them after it: a screen left alive would be recreated by a
 * later test's night-mode switch, on a main looper that has since been reset.
 */
public class Screens extends ExternalResource {

    private final List<ActivityController<?>> started = new ArrayList<>();

    public <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }
}
