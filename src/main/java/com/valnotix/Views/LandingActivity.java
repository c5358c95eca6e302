package com.valnotix.Views;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.valnotix.R;
import com.valnotix.Views.fragments.SignInFragment;
import com.valnotix.Views.fragments.SplashScreen;

/**
 * Launcher. Hosts the sign-in screens in R.id.container, starting on the splash, or on Sign in
 * with the "logout" message when HomeActivity logged the user out.
 */
public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        if (savedInstanceState == null) {
            Fragment first = new SplashScreen();
            String logoutMessage = getIntent().getStringExtra("logout");
            if (logoutMessage != null) {
                first = new SignInFragment();
                Bundle arguments = new Bundle();
                arguments.putString("logout", logoutMessage);
                first.setArguments(arguments);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, first).commit();
        }
    }

    /**
     * Clears the current screen's arguments, so a message they carry is not shown again.
     */
    public void clearArguments() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current != null && current.getArguments() != null) {
            current.getArguments().clear();
        }
    }

    /**
     * Facebook's login activity reports to this activity, not to the fragment: hand its result on
     * to the fragment's CallbackManager. Google's result already reaches the fragment that
     * started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current != null && FacebookSdk.isFacebookRequestCode(requestCode)) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
