/*
 * Shows the language names from R.array.language_list and switches the app's locale when one is
 * tapped. The tap handler passes the row position to setLocale and pushes the changed
 * Configuration into the resources. It then saves the position under "language" in the
 * "projectName" preferences, reached through MainActivity.getInstance(). Finally it starts the
 * package's launch intent with FLAG_ACTIVITY_CLEAR_TOP and calls MainActivity's AppExit. The row
 * position is the only link between the array, the switch in setLocale and the saved value, so the
 * array order must match the case numbers.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dalraro.control.LedProject;
import com.ralvevan.free_foreign.R;

import java.util.Locale;

public class LanguageActivity extends Activity {
	private Context mContext;
	private ImageButton imbtnReturn;
	private ListView languageList;
	/**
	 * Display names only; the index of a name, not its text, is what gets applied and stored.
	 */
	private String[] strLanguageList;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_language);

		imbtnReturn = (ImageButton)findViewById(R.id.imbtn_return);
		languageList = (ListView)findViewById(R.id.list_language);
		strLanguageList = getResources().getStringArray(R.array.language_list);
		
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, strLanguageList);
		languageList.setAdapter(listAdapter);

		imbtnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Resources resources = getResources();
				Configuration configuration = resources.getConfiguration();
				DisplayMetrics dm = resources.getDisplayMetrics();
				// setLocale edits this Configuration object in place, so it must run before
				// updateConfiguration hands the object back to the resources together with the
				// current display metrics.
				setLocale(configuration, position);
				resources.updateConfiguration(configuration, dm);
				SharedPreferences settings = MainActivity.getInstance().getSharedPreferences("projectName", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// The position is stored as text. Tapping the fourth row saves "3", which
				// setLocale maps to Russian.
				editor.putString("language", ""+position);
				// commit writes synchronously, so the choice is on disk before the relaunch and
				// the AppExit call below.
				editor.commit();
				
				Intent intent = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				MainActivity.getInstance().AppExit();
				
			}
		});
	} 
    /**
     * Relaunches from the package's launch intent after saving the current LedProject, without
     * storing any language choice.
     */
    private void restartApplication(){
	    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    LedProject.getInstance().saveProject();
	    startActivity(intent);
	}

	/**
	 * The locale of each entry of R.array.language_list; MainActivity applies the saved one at start.
	 */
	static void setLocale(Configuration configuration, int position) {
		// Positions past 13, or negative ones, fall back to English. Only case 13 sets a country
		// as well as a language.
		switch(position){
		case 0:
			configuration.locale = Locale.ENGLISH;
			break;
		case 1:
			configuration.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			configuration.locale = Locale.TRADITIONAL_CHINESE;
			break;
		case 3:
			configuration.locale = new Locale("ru");
			break;
		case 4:
			configuration.locale = new Locale("ja");
			break;
		case 5:
			configuration.locale = new Locale("ko");
			break;
		case 6:
			configuration.locale = new Locale("th");
			break;
		case 7:
			configuration.locale = new Locale("iw");
			break;
		case 8:
			configuration.locale = new Locale("ar");
			break;
		case 9:
			configuration.locale = new Locale("el");
			break;
		case 10:
			configuration.locale = new Locale("de");
			break;
		case 11:
			configuration.locale = new Locale("pl");
			break;
		case 12:
			configuration.locale = new Locale("es");
			break;
		case 13:
			configuration.locale = new Locale("km","KH");
			break;
		default:
			configuration.locale = Locale.ENGLISH;
			break;
		}
	}
}
