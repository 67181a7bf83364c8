/*
 * Hosts a full-screen barcode scanner on the ZXing embedded library: onCreate inflates the layout,
 * wraps the DecoratedBarcodeView in a CaptureManager configured from the launching intent, and
 * starts decoding at once. Each lifecycle callback (pause, resume, save state, destroy) is
 * forwarded to that CaptureManager so the camera and decoder follow the activity. The on-screen
 * back button and up navigation both go through onBackPressed.
 */
package com.zenrenix.ppassas.joinMember;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zenrenix.ppassas.R;

public class ToolbarCaptureActivity extends AppCompatActivity
{
    private    Button            backButton;
    private    DecoratedBarcodeView barcodeView;
    private    CaptureManager       capture;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_appcompat);
        backButton = findViewById(R.id.btnBackStep);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        // The manager needs the view before anything else; initializeFromIntent reads the scan
        // options from the intent and any saved state, so it must run before decode() starts
        // scanning.
        capture = new CaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // The layout supplies its own back button, so the action bar is hidden.
        getSupportActionBar().hide();
        getWindow().getDecorView().setSystemUiVisibility(4);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The on-screen button takes the same path as the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the scanner after the activity's own teardown.
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The scanner view gets first chance at each key event; only keys it does not consume fall
        // through to the default activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The camera is paused with the activity and restarted in onResume, so the scanner only
        // runs while the screen is in front.
        capture.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets the capture manager keep its own state across recreation, which
        // initializeFromIntent reads back in onCreate.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
}
