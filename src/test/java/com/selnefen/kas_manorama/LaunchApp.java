/*
 * Runs all start-up steps on LoginActivity through setup() and then walks its decor view
 * depth-first. It prints each visible text view, descending only through visible view groups.
 */
package com.selnefen.kas_manorama;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnefen.kas_manorama.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the launcher activity under Robolectric and prints the texts its screen
 * shows. Run it with: mvn -B -ntp test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden group is skipped along with all its children, even if they are marked visible
        // themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup, so buttons and edit fields (TextView subclasses) print their
        // text rather than being walked.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text prints the hint in brackets; a missing hint prints as "[null]" through
            // string concatenation.
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
