/*
 * Inflates the activity_technical_feedback layout as the screen's content on creation and keeps no
 * state or other behaviour of its own.
 */
package com.valnotix.Views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valnotix.R;

/**
 * The help screen.
 */
public class TechnicalFeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_feedback);
    }
}
