package com.weather.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.wrapper.TaskRunnable;

/**
 * The weather screen: its action button refreshes the weather.
 */
public class WidgetWeatherActivity extends Activity {
    public Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionButton = new Button(this);
        actionButton.setText("Refresh weather");
        actionButton.setOnClickListener(v -> LiuDigtalClock.automaticUpdateWeather(this, null));
        setContentView(actionButton);
        // With no weather loaded yet the button is pressed for the user.
        if (LiuDigtalClock.prefs(this).getLong("time_stamp", 0L) == 0L) {
            actionButton.post(new TaskRunnable(this, 17));
        }
    }
}
