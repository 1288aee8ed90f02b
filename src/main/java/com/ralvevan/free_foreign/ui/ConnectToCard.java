/*
 * Handles a find request by checking the Wi-Fi connection and opening SelectWifiActivity, then
 * relays a successful pick back to its own caller.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevan.free_foreign.Wifi.WifiConnectionCheck;

public class ConnectToCard extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().getStringExtra("type").equals("find"))
        {
            FindCard();
        }
    }

    public void setDataBefor() {

    }
    public void FindCard()
    {
        WifiConnectionCheck.chackConnect();
        Intent intent = new Intent(this, SelectWifiActivity.class);
        startActivityForResult(intent,49);
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // Result code 17 from the Wi-Fi picker is passed up as result 49 along with this
        // activity's launch intent; any other outcome just closes this activity without setting a
        // result.
        if(requestCode==49&&resultCode==17)
        {
            setResult(49,getIntent());
            finish();
        }
        else {
            finish();
        }
    }

}
