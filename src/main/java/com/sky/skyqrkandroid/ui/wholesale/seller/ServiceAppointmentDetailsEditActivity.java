/*
 * Sets up an edit screen by setting its layout in onCreate; it adds no views, title or data.
 */
package com.sky.skyqrkandroid.ui.wholesale.seller;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class ServiceAppointmentDetailsEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this,R.layout.activity_service_appointment_details_edit);
    }
}
