/*
 * Browses the external storage directory and returns a chosen file to the caller. The "fileId"
 * extra picks the extension filter: 16 for .zhw, 17 for .zhcode. The current directory lives in
 * path. The back button and list taps change it and then call refreshFileList, which rebuilds list
 * and the adapter from that directory. Tapping a file puts its path and name into the launching
 * intent, sets result code 17 and finishes; going up from the filesystem root finishes instead.
 */
package com.ralvevan.free_foreign.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevan.free_foreign.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenFileActivity extends Activity{
	
	public static final String sRoot = Environment.getExternalStorageDirectory().toString(); 
	public static final String fileType = ".zhw"; 
    public static final String cloderType = ".zhcode"; 
	public static final String sParent = ".."; 
	public static final String sFolder = "."; 
	public static final String sEmpty = ""; 
	static public String tag = "OpenFileDialog"; 
	
	private Context mContext;
	private ImageButton imbtnBreak;
	private TextView txtViem;
	private ListView listView;
	/**
	 * Rows for the adapter, keyed "name", "path" and "img". Click positions index straight into
	 * this list, so it must match what the ListView shows.
	 */
	private List<Map<String, Object>> list = null; 
	private String suffix = null; 
	private String path = sRoot;
	private Map<String, Integer> imagemap=null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_select_file); 
    	listView = (ListView)findViewById(R.id.listView);
    	txtViem = (TextView)findViewById(R.id.filedialogitem_path);
    	imbtnBreak = (ImageButton)findViewById(R.id.imbtn_break);
    	mContext = this;
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras(); 
		int fileId = bundle.getInt("fileId");
		// Any other fileId leaves suffix and imagemap null. Every file is then listed, and every
		// row gets image id 0.
		switch (fileId) {
		case 16:
			suffix = fileType;
	        imagemap = new HashMap<String, Integer>(); 
	        imagemap.put(sRoot, R.drawable.filedialog_root); 
	        imagemap.put(sParent, R.drawable.filedialog_folder_up); 
	        imagemap.put(sFolder, R.drawable.filedialog_folder); 
	        imagemap.put("file", R.drawable.filedialog_file); 
	        imagemap.put(sEmpty, R.drawable.filedialog_file); 
			break;
		case 17:
			suffix = cloderType;
			imagemap = new HashMap<String, Integer>(); 
	        imagemap.put(sRoot, R.drawable.filedialog_root); 
	        imagemap.put(sParent, R.drawable.filedialog_folder_up); 
	        imagemap.put(sFolder, R.drawable.filedialog_folder); 
	        imagemap.put("file", R.drawable.filedialog_file); 
	        imagemap.put(sEmpty, R.drawable.filedialog_file); 
			break;
		}
		txtViem.setText(path);
		imbtnBreak.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// At the filesystem root, getParent returns null. path then resets to sRoot and
				// the activity finishes, though the list is still refreshed below.
				File folder = new File(path);  
				String parent = folder.getParent(); 
				if (parent != null) {  
					path = parent;
				} else {
					path = sRoot;
					finish();
				}
				txtViem.setText(path);
				refreshFileList(); 
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String fileName = (String) list.get(position).get("path");
				String the_filename = (String) list.get(position).get("name");
				// Rows named like the root path or ".." move to the parent of that row's path
				// rather than into it.
				if (the_filename.equals(sRoot) || the_filename.equals(sParent)) {
					String filePath = (String) list.get(position).get("path");
					File temp = new File(filePath);
					String parentPath = temp.getParent();
					if (parentPath != null) {
						path = parentPath;
					} else {
						path = sRoot;
					}
					txtViem.setText(path);
				} else {
					File sel = new File(fileName);
					if (sel.isFile()) {
						Intent intent = getIntent();
						Bundle bundle = new Bundle();
						bundle.putString("path", fileName);
						bundle.putString("name", the_filename);
						intent.putExtras(bundle);
						// The result goes back on the same intent that started this activity, with
						// "path" and "name" extras added.
						OpenFileActivity.this.setResult(17, intent);
						finish();
						return;
					} else if (sel.isDirectory()) {
						txtViem.setText(fileName);
						path = fileName;
					}
				}
				// Reached for folder and up moves; the file branch returns before it.
				refreshFileList();
			}
		});
        refreshFileList(); 
	}
    /**
     * Returns the raw entry count of the directory, counted before any filtering, or -1 when the
     * directory cannot be listed. For example, a folder with 5 entries, 2 of them matching files,
     * gives 5. On -1 the old rows and adapter stay in place.
     */
    private int refreshFileList() { 
        File[] files = null; 
         
        try{ 
            File path1 = new File(this.path); 
            files = path1.listFiles(); 
        }catch (Exception e){ 
        } 
        if (files == null){ 
        	Toast.makeText(this, getResources().getString(R.string.there_is_no_access_to), Toast.LENGTH_SHORT).show();
            return -1; 
        } 
        if (list != null) 
            list.clear(); 
        else 
            list = new ArrayList<Map<String, Object>>(files.length); 
        ArrayList<Map<String, Object>> lfolders = new ArrayList<Map<String, Object>>(); 
        ArrayList<Map<String, Object>> lfiles = new ArrayList<Map<String, Object>>(); 
         
        for (File file : files) { 
            // Folders whose contents cannot be listed are left out rather than shown.
            if (file.isDirectory() && file.listFiles() != null) { 
                Map<String, Object> map = new HashMap<String, Object>(); 
                map.put("name", file.getName()); 
                map.put("path", file.getPath()); 
                map.put("img", getImageId(sFolder)); 
                lfolders.add(map); 
            } else if (file.isFile()) { 
                String the_suffix = getSuffix(file.getName()).toLowerCase(); 
                // A null or empty filter shows every file. Otherwise "." plus the lowercased
                // extension must equal suffix; "Show.ZHW" gives ".zhw", which matches. With a
                // filter set, files without an extension never match.
                if (suffix == null || suffix.length() == 0 || (the_suffix.length() > 0 && suffix.equals("."+the_suffix))) { 
                    Map<String, Object> map = new HashMap<String, Object>(); 
                    map.put("name", file.getName()); 
                    map.put("path", file.getPath()); 
                    // The icon key is the bare extension, such as "zhw". No imagemap key matches
                    // it, so getImageId falls back to the sEmpty entry, the file icon.
                    map.put("img", getImageId(the_suffix)); 
                    lfiles.add(map); 
                } 
            } 
        } 
        // Folders come before files. Within each group, entries keep listFiles order, which has no
        // guaranteed sorting.
        list.addAll(lfolders); 
        list.addAll(lfiles); 
        SimpleAdapter adapter2 = new SimpleAdapter(this, list, R.layout.filedialogitem, new String[] {"img", "name" }, new int[] {
				R.id.filedialogitem_img, R.id.filedialogitem_name });
        listView.setAdapter(adapter2);
        return files.length;
    } 
    private String getSuffix(String fileName) { 
        // Returns the text after the last dot: "a.tar.gz" gives "gz", "notes." gives an empty
        // string, and a name with no dot gives sEmpty.
        int dix = fileName.lastIndexOf('.'); 
        if (dix < 0) 
            return sEmpty; 
        else 
            return fileName.substring(dix + 1); 
    } 
    /**
     * Tries the exact key first, then the sEmpty entry. Returns 0 when neither exists or when no
     * map was built.
     */
    private int getImageId(String suffix) { 
        if (imagemap == null) 
            return 0; 
        if (imagemap.containsKey(suffix)) 
            return imagemap.get(suffix); 
        else if (imagemap.containsKey(sEmpty)) 
            return imagemap.get(sEmpty); 
        else 
            return 0; 
    } 
}
