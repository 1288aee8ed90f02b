/*
 * Holds the app's LED project state: the current panel, a table of per-model size limits and a
 * short history of sent text settings. It saves that state to an XML file whose path defaults to
 * external storage, and loads it back. getInstance hands out one shared object, whose constructor
 * seeds the panel list and the model table. The size-limit methods read either that table or the
 * routing data together with SaveXMLDocument settings, and cap widths and heights from them.
 * addHistory and getContentFromHistory move text settings between the panel's items and
 * sendHistory. saveProject writes the panel, its items and the history under one Panels root,
 * loadProject parses the same layout back and falls back to a default panel when reading fails,
 * and both resolve their file from the static savePath.
 */
package com.dalraro.control;

import android.graphics.Color;
import android.os.Environment;

import com.dalraro.control.define.LedModel;
import com.dalraro.control.define.LedModelInfo;
import com.dalraro.control.define.StringToBmpSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class LedProject {
    /**
     * Stays -1 until setLanguage or loadProject sets it. saveProject writes it as the root's
     * language attribute, and loadProject needs that attribute to parse as an integer.
     */
    private int language = -1;
    /**
     * Model table filled by initModelInfo. The getMax lookups read it on every call, so replacing
     * it through setModelInfor changes their results. getMaxWidth and getMaxHeightByWidth also
     * depend on its order.
     */
    private List<LedModelInfo> modelInfor = new ArrayList<>();
    /**
     * Newest entry first: addHistory inserts at index 0 and drops index 9 when the list holds ten.
     * saveProject writes the entries in this order and loadProject refills them in file order, so
     * the order survives a save and load.
     */
    List<StringToBmpSetting> sendHistory = new ArrayList<>();
    /**
     * The panel every method here works on. It starts as the same object placed in panelList, but
     * setPanel and loadProject replace it without touching panelList.
     */
    private LedPanel panel = new LedPanel();
    /**
     * Filled only by the constructor, with the first panel. getPanel(int) reads it, so after a
     * load getPanel(0) still returns the constructor's panel rather than the loaded one.
     */
    private List<LedPanel> panelList = new ArrayList<>();
    /**
     * Static, so the same value is seen through every LedProject instance; this class reads it
     * only in its getter.
     */
    private static String InitContent = "";
    /**
     * Holds the full file path, not a directory, because setSavePath appends the file name. While
     * it is null or empty, saveProject and loadProject fall back to the default file in the root
     * of external storage.
     */
    private static String savePath;
    /**
     * Set only when setSavePath gets a non-empty directory, and then to the default external
     * storage file path.
     */
    private static String savePath2;

    /**
     * Registers the initial panel in panelList and builds the model table, so the lookups work
     * before any project is loaded. It does not set instance, so an object made with new is
     * separate from the one getInstance returns.
     */
    public LedProject() {
        panelList.add(panel);
        initModelInfo();
    }

    public int getLanguage() {
        return language;
    }

    public static String getSavePath() {
        return savePath;
    }

    /**
     * Turns a directory into the project file path. Null and empty both give the default file
     * under external storage. Any other value is treated as a directory, and only in that case
     * does savePath2 receive the default path.
     */
    public static void setSavePath(String savePath) {
        if(savePath == null)
        {
            LedProject.savePath = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
        }
        else if(savePath.equals(""))
        {
            LedProject.savePath = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
        }
        else
        {
            // For "/data/led" the stored path becomes "/data/led/ZHLedProjectV3.xml", which
            // saveProject and loadProject then use without further change.
            LedProject.savePath = savePath + "/ZHLedProjectV3.xml";
            LedProject.savePath2 = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
        }
    }

    public static String getInitContent() {
        return InitContent;
    }

    public static void setInitContent(String initContent) {
        InitContent = initContent;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    /**
     * Created lazily by getInstance. It is package-private, so code in the same package can read
     * or replace it directly.
     */
    static LedProject instance;

    /**
     * Creates the shared project on the first call. AllOperation and saveProject go through this
     * instance rather than through this, so their effect lands on the shared project whichever
     * object calls them.
     */
    public static LedProject getInstance() {
        if (instance == null) {
            instance = new LedProject();
        }
        return instance;
    }

    //保存各区域的内容到history中
    public void addHistory() {
        // Walks the current panel's items in order. Each new entry is inserted at the front, so if
        // items A and B are both new, B ends up at index 0 and A at index 1.
        for (int i = 0; i < getPanel().itemList.size(); i++) {
            // Trims before the duplicate test. When the list already holds ten, the tenth and
            // oldest entry is dropped even if this item turns out to be a duplicate, which leaves
            // nine. Each pass therefore keeps a list of at most ten at that size.
            if (sendHistory.size() == 10) {
                sendHistory.remove(9);
            }

            boolean bo = true;
            // Compares the item's text with each stored entry's content. The loop keeps scanning
            // after a match, and the flag only records whether any entry matched.
            for (int j = 0; j < sendHistory.size(); j++) {
                if (sendHistory.get(j).getContent().equals(getPanel().itemList.get(i).getText())) {
                    bo = false;
                }
            }
            if (bo) {
                // What is stored is the item's getHistory object, not its text, so a later
                // getContentFromHistory can restore the item's settings as well as its content.
                sendHistory.add(0, getPanel().itemList.get(i).getHistory());
            }
        }
    }

    //移除指定索引的history
    public void removeHistory(int i) {
        // Shifts later entries down one place. An index outside 0 to size-1 makes ArrayList throw
        // IndexOutOfBoundsException.
        sendHistory.remove(i);
    }

    //从历史记录中提取配置文件到区域
    public void getContentFromHistory(int i) {
        // An index at or past the end is ignored, so a stale index from a shortened list does
        // nothing. A negative index still reaches get and throws.
        if (i >= sendHistory.size()) {
            return;
        }
        StringToBmpSetting s = sendHistory.get(i);
        // Only the panel's current item, from getItem, receives the stored content and settings;
        // the other items are untouched.
        getPanel().getItem().getContentAndSettingFromHistory(s);
    }

    /**
     * Lookups match on each entry's model name with underscores turned into hyphens. getMaxWidth
     * and getMaxHeightByWidth take the last entry whose name occurs anywhere in the model string.
     * So the order of this list decides which entry wins when one name contains another, as ZH-5W1
     * does within ZH-5W16.
     */
    private void initModelInfo() {
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W1, 16, 8192, 8 * 640, 8, true,
                false, false, 1, 0));
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W2, 32, 8192, 16 * 1280, 16, true,
                false, false, 1, 0));
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W2L, 32, 8192, 16 * 640, 16, true,
                false, false, 1, 0));
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W3, 48, 8192, 16 * 1920, 16, true,
                false, false, 1, 0));
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W4, 64, 8192, 32 * 1280, 32, true,
                false, false, 1, 0));
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W8, 128, 8192, 32 * 2560, 32, true,
                false, false, 1, 0));
        modelInfor.add(new LedModelInfo(LedModel.ZH_5W16, 256, 8192, 64 * 2560, 64, true,
                false, false, 1, 0));
    }

    /**
     * Returns a row height for a model, picked from multiples of the routing data's height step
     * and capped by a budget that depends on the model string and on SaveXMLDocument's width and
     * base color. Both width here and SaveXMLDocument's width are used as list indices, not as
     * pixel counts.
     */
    public int maxHeight(String model, int width) {
        LedRoutingSetting rs = new LedRoutingSetting();
        // b[2] sets the step of list, which is indexed by widths, and b[1] sets the step of list2,
        // which holds heights. Both steps must be positive for the loops below to end.
        byte[] b = rs.getInstance().GetData();
        int begin = (int) b[2];
        List<Integer> list = new ArrayList<>();
        List<Integer> list2 = new ArrayList<>();
        // Builds multiples of the step up to 4096. With a step of 8 the loop adds 8, 16 and so on
        // up to 4088. It stops once the next value plus a step would pass 4096 and appends that
        // value, 4096, giving 512 entries where entry k is 8*(k+1).
        int i = 1;
        while (true) {
            list.add(begin * i);
            i++;
            int r = begin * i;
            if (r + begin > 4096) {
                list.add(r);
                break;
            }
        }
        // Same scheme with a ceiling of 512: a step of 8 gives 8, 16 and so on up to 512, which is
        // 64 entries.
        begin = (int) b[1];
        i = 1;
        while (true) {
            list2.add(begin * i);
            i++;
            int r = begin * i;
            if (r + begin > 512) {
                list2.add(r);
                break;
            }
        }
        // Branches are tried in order and the first substring found wins: c or C, f or F, then
        // lowercase n and m, then the digits 0 to 7. ZH-5W1 has no tested letter and no 0, so it
        // takes the 1 branch even though it also holds 5. ZH-5W8 reaches the 5 branch and ZH-5W2L
        // the 2 branch.
        if (model.contains("c")||model.contains("C")) {

            // Budget is 4096*6 divided by the width that SaveXMLDocument's width index picks. With
            // a width step of 8 and index 15 the width is 128, so the budget is 24576/128 = 192
            // rows.
            int maxHeight = 4096 * 6 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                // Base color 1 halves the budget and 2 divides it by three. Any other value keeps
                // the whole budget and skips the fixed cap.
                maxHeight = maxHeight / 2;
                // Fixed cap of 48 for this branch: if the requested step is above it, the answer
                // is the last step not above 48. With a step of 8 and width index 7 (64), the
                // first step past 48 is 56 at index 6, so 48 is returned.
                if (list2.get(width) > 48) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 48) {
                            return list2.get(k - 1);
                        }
                    }
                }
                // Returns the last step not above the budget. Continuing the example, 192/2 = 96,
                // and the first step past 96 is 104 at index 12, so 96 is returned. If even the
                // first step exceeds the budget, that first step is returned anyway.
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 48) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 48) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {

                // Without the base color division and the cap, the full budget applies: 192 gives
                // 192 in the example above.
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("f")||model.contains("F")) {

            // Same shape as the c branch, with a budget of 4096*8 over the width and a cap of 64.
            // The letter tests here accept either case.
            int maxHeight = 4096 * 8 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 64) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 64) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 64) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 64) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {

                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("n")) {
            // Budget here is a flat 10240 divided by the width, with a cap of 32. Only a lowercase
            // n matches this branch, and only a lowercase m the next.
            int maxHeight = 10240 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 32) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 32) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 32) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 32) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("m")) {
            // From here each branch differs only in the multiplier of 4096 and the cap: m uses 4
            // and 32, 0 uses 8 and 32, 1 uses 12 and 48, 2 uses 16 and 64, 3 uses 16 and 128, 4
            // uses 25 and 128, 5 uses 40 and 256, 6 uses 128 and 256, and 7 uses 128 and 512.
            int maxHeight = 4096 * 4 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 32) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 32) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 32) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 32) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {

                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("0")) {
            int maxHeight = 4096 * 8 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 32) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 32) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 32) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 32) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {

                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("1")) {
            // ZH-5W1 and ZH-5W16 both land here because 1 is tested before 5 and 6. A budget of
            // 4096*12 over a width of 128 is 384 before the base color division.
            int maxHeight = 4096 * 12 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 48) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 48) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 48) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 48) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("2")) {
            // ZH-5W2 and ZH-5W2L land here, so they share a budget of 4096*16 over the width and a
            // cap of 64.
            int maxHeight = 4096 * 16 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 64) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 64) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 64) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 64) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("3")) {
            int maxHeight = 4096 * 16 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 128) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 128) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 128) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 128) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("4")) {
            int maxHeight = 4096 * 25 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 128) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 128) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 128) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 128) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("5")) {
            // ZH-5W8 lands here, since it contains none of the letters or digits tested earlier.
            int maxHeight = 4096 * 40 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 256) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 256) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 256) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 256) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("6")) {
            // With a multiplier of 128 the budget can pass every height step. At a width of 128 it
            // is 4096, above 512, so the default-color scan finds nothing larger and control falls
            // through to the final return.
            int maxHeight = 4096 * 128 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 256) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 256) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 256) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 256) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        } else if (model.contains("7")) {
            int maxHeight = 4096 * 128 / list.get(SaveXMLDocument.getInstance().getWidth());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                maxHeight = maxHeight / 2;
                if (list2.get(width) > 512) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 512) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                maxHeight = maxHeight / 3;
                if (list2.get(width) > 512) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (list2.get(k) > 512) {
                            return list2.get(k - 1);
                        }
                    }
                }
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list2.size(); j++) {
                    if (list2.get(j) > maxHeight) {
                        if (j - 1 < 0) {
                            return list2.get(0);
                        }
                        return list2.get(j - 1);
                    }
                }
            }
        }
        // Reached when no branch matched the model, or when a scan found no step above the budget.
        // The step at the requested index is returned unchanged.
        return list2.get(width);
    }

    /**
     * Mirror of maxHeight with the roles of the two lists swapped: the budget divides by the
     * height that SaveXMLDocument's height index picks, and the answer is a width step. There are
     * no c or f branches and no fixed caps, so those letters play no part here.
     */
    public int maxWidth(String model, int height) {
        LedRoutingSetting rs = new LedRoutingSetting();
        byte[] b = rs.getInstance().GetData();
        int begin = (int) b[2];
        List<Integer> list = new ArrayList<>();
        List<Integer> list2 = new ArrayList<>();
        // Both step lists are rebuilt on every call exactly as in maxHeight, from the routing data
        // current at the time of the call.
        int i = 1;
        while (true) {
            list.add(begin * i);
            i++;
            int r = begin * i;
            if (r + begin > 4096) {
                list.add(r);
                break;
            }
        }
        begin = (int) b[1];
        i = 1;
        while (true) {
            list2.add(begin * i);
            i++;
            int r = begin * i;
            if (r + begin > 512) {
                list2.add(r);
                break;
            }
        }
        if (model.contains("n")) {
            // Budget is 10240 over the chosen height, and as in maxHeight only a lowercase n
            // matches.
            int Width = 10240 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("m")) {
            int Width = 4096 * 4 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("0")) {
            int Width = 4096 * 8 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("1")) {
            // Worked case: height index 3 with a height step of 8 gives 32, so the budget is
            // 49152/32 = 1536. Base color 2 makes it 512, the first width step past 512 is 520 at
            // index 64, and 512 is returned.
            int Width = 4096 * 12 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("2")) {
            int Width = 4096 * 16 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("3")) {
            int Width = 4096 * 16 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("4")) {
            int Width = 4096 * 25 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("5")) {
            // ZH-5W8 lands here: 4096*40 over a height of 32 gives 5120, which is above every
            // width step up to 4096, so the default-color case falls through to the final return.
            int Width = 4096 * 40 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("6")) {
            int Width = 4096 * 128 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        } else if (model.contains("7")) {
            int Width = 4096 * 128 / list2.get(SaveXMLDocument.getInstance().getHeight());
            if (SaveXMLDocument.getInstance().getBaseColor() == 1) {
                Width = Width / 2;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else if (SaveXMLDocument.getInstance().getBaseColor() == 2) {
                Width = Width / 3;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) > Width) {
                        if (j - 1 < 0) {
                            return list.get(0);
                        }
                        return list.get(j - 1);
                    }
                }
            }
        }
        // Fallback when nothing matched or no width step exceeded the budget. height is used as an
        // index into the width steps, so the result is the step at that position and is not
        // derived from height's value.
        return list.get(height);
    }

    //根据型号 最多几组区域 获取该LED信息
    public int getMaxWidth(String model, int areaCount) {
        // Searches from the end of the table. ZH-5W2L also contains ZH-5W2, and the reverse walk
        // reaches ZH-5W2L at index 2 before ZH-5W2 at index 1, so the longer name is used.
        for (int i = modelInfor.size() - 1; i >= 0; i--) {
            if (model.contains(modelInfor.get(i).ledModel.toString().replace("_", "-"))) {
                // The panel's color count picks the divisor. One color divides maxArea by
                // areaCount and caps the result at maxWidth. Two colors divide by twice areaCount,
                // and any other count by three times it, both without the cap. An areaCount of
                // zero throws ArithmeticException.
                if (getPanel().colorList.size() == 1) {
                    // Rounded down to a multiple of 16: with maxArea 10240 and three areas,
                    // 10240/3 = 3413 gives 3408, unless the entry's maxWidth is smaller.
                    if (modelInfor.get(i).maxArea / areaCount / 16 * 16
                            > modelInfor.get(i).maxWidth) {
                        return modelInfor.get(i).maxWidth;
                    }
                    return (modelInfor.get(i).maxArea / areaCount / 16 * 16);
                } else if (getPanel().colorList.size() == 2) {
                    // Same example with two colors: 10240/6 = 1706, rounded down to 1696.
                    return modelInfor.get(i).maxArea / (areaCount * 2) / 16 * 16;
                } else {
                    // Same example with three colors: 10240/9 = 1137, rounded down to 1136.
                    return modelInfor.get(i).maxArea / (areaCount * 3) / 16 * 16;
                }
            }
        }
        // Zero when no table name occurs in the model string, so callers see a width of 0 for an
        // unknown model.
        return 0;
    }

    public int getMaxHeightByWidth(String model, int width) {
        for (int i = modelInfor.size() - 1; i >= 0; i--) {
            if (model.contains(modelInfor.get(i).ledModel.toString().replace("_", "-"))) {
                // Rows that fit the area at this width, rounded down to a multiple of 8: maxArea
                // 10240 at width 300 gives 34, then 32. The entry's maxHeight caps the result, and
                // a width of 0 throws ArithmeticException.
                int j = (modelInfor.get(i).maxArea / width / 8 * 8);
                if (j > modelInfor.get(i).maxHeight) {
                    return modelInfor.get(i).maxHeight;
                }
                return j;
            }
        }
        // Zero for a model that contains none of the table's names.
        return 0;
    }

    //获取最大高度
    public int getMaxHeight(String model) {
        // Unlike the two methods above, this lookup needs the whole string to equal an entry's
        // name and searches from the front, so a model with extra characters gets the default.
        for (int i = 0; i < modelInfor.size(); i++) {
            if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
                return modelInfor.get(i).maxHeight;
            }
        }
        // Default height of 16 for names not in the table.
        return 16;
    }

    /**
     * Same exact-name lookup as getMaxHeight, with 128 as the default area.
     */
    public int getMaxArea(String model) {
        for (int i = 0; i < modelInfor.size(); i++) {
            if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
                return modelInfor.get(i).maxArea;
            }
        }
        return 128;
    }

    //获取文件最大存储量
    public int getMaxStorgeLength(String model) {
        for (int i = 0; i < modelInfor.size(); i++) {
            if (modelInfor.get(i).ledModel.toString().replace("_", "-").equals(model)) {
                // Flash size times 1024*128, less 3072. A flash size of 8 gives 1048576 - 3072 =
                // 1045504.
                return (modelInfor.get(i).getFlashSize() * 1024 * 128 - 3072);
            }
        }
        // 0xff400 is 1045504, the same value the formula gives for a flash size of 8.
        return 0xff400;
    }

    /**
     * Returns the live list, so changes made through it affect every lookup here, including the
     * order-dependent matching.
     */
    public List<LedModelInfo> getModelInfor() {
        return modelInfor;
    }

    /**
     * Replaces the table wholesale, and the reverse-ordered lookups then depend on the new list's
     * order.
     */
    public void setModelInfor(List<LedModelInfo> modelInfor) {
        this.modelInfor = modelInfor;
    }

    /**
     * Returns the live history list, which addHistory, removeHistory and loadProject modify in
     * place.
     */
    public List<StringToBmpSetting> getSendHistory() {
        return sendHistory;
    }

    /**
     * loadProject clears and refills whatever list is set here, so the object passed in is emptied
     * on the next load rather than replaced.
     */
    public void setSendHistory(List<StringToBmpSetting> sendHistory) {
        this.sendHistory = sendHistory;
    }

    /**
     * Resets the shared project's panel to a fixed starting state: zero polarities and routing
     * index, a 128 by 32 panel, color index 0, and a current item with empty text and no edge
     * image.
     */
    private void AllOperation() {
        getInstance().getPanel().getRoutingSetting().setOePolarity((byte) 0);
        getInstance().getPanel().getRoutingSetting().setDataPolarity((byte) 0);
        getInstance().getPanel().getRoutingSetting().SetReoutingIndex(0);
        getInstance().getPanel().setWidth(128);
        getInstance().getPanel().setHeight(32);
        getInstance().getPanel().setColorIndex(0);
        getInstance().getPanel().getItem().setClock();
        getInstance().getPanel().getItem().setDial();
        getInstance().getPanel().getItem().setText("");
        getInstance().getPanel().getItem().getEdge().setLedEdgeBmpData(null);
        // Redraws run last so that each subarea draws from the values just cleared and set above.
        getInstance().getPanel().getItem().getSubareaClock().ReDraw();
        getInstance().getPanel().getItem().getSubareaDial().ReDraw();
        getInstance().getPanel().getItem().getSubareaText().ReDraw();
    }

    //保存到XML
    public void saveProject() {
        // The whole document is built in memory first. A serializer failure therefore happens
        // before the file is opened, and the existing file is left as it was.
        StringWriter wt = new StringWriter();//实例化一个StringWriter
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = factory.newSerializer();//获得XmlSerializer对象
            serializer.setOutput(wt);
            // startDocument has to come before every tag, and endDocument below closes any open
            // tags and flushes the output into wt.
            serializer.startDocument("UTF-8", true);
            LedPanel panel = getInstance().getPanel();
            serializer.startTag("", "Panels");
            // Only one panel is written, so number and Address are fixed at 1 whatever panelList
            // holds.
            serializer.attribute("", "number", "1");
            serializer.attribute("", "language", String.valueOf(getLanguage()));
            serializer.startTag("", "Panel");
            serializer.attribute("", "Address", "1");
            serializer.attribute("", "Width", String.valueOf(panel.getWidth()));
            serializer.attribute("", "Height", String.valueOf(panel.getHeight()));
            // Color holds the number of entries in colorList. loadProject maps 1, 2 and 3 back to
            // red, red and green, and red, green and blue.
            serializer.attribute("", "Color", String.valueOf(panel.getColorList().size()));
            serializer.attribute("", "OE", String.valueOf(panel.getRoutingSetting().getOePolarity()));
            serializer.attribute("", "Data", String.valueOf(panel.getRoutingSetting().getDataPolarity()));
            serializer.attribute("", "RoutingScanType", String.valueOf(panel.getRoutingSetting().scanType));
            serializer.attribute("", "RoutingIndex", String.valueOf(panel.getRoutingSetting().routingIndex));
            serializer.attribute("", "Model", panel.LedModel);
            // Routing and auto on/off settings are written as strings from GetUnitDataString and
            // read back by the matching SetStringData calls in loadProject.
            serializer.attribute("", "RoutingUnitData",
                    panel.getRoutingSetting().GetUnitDataString());
            serializer.attribute("", "PanelColor", String.valueOf(panel.baseColorID));
            serializer.attribute("", "AllRoutingIndex",
                    String.valueOf(panel.getRoutingSetting().getAllRoutingSelectIndex()));
            serializer.attribute("", "AutoColseAndStart",
                    panel.getCloseandopen().GetUnitDataString());
            serializer.attribute("", "DateLineStyle", String.valueOf(panel.dateLineStyle));
            serializer.attribute("", "DateDateStyle", String.valueOf(panel.dateDateStyle));
            serializer.attribute("", "DateWeekStyle", String.valueOf(panel.dateWeekStyle));
            serializer.attribute("", "DateTimeStyle", String.valueOf(panel.dateTimeStyle));
            serializer.attribute("", "DateDialStyle", String.valueOf(panel.dateDialStyle));
            // ScanFrequency and the date style attributes are read back inside their own try
            // blocks in loadProject, so a file without them still loads.
            serializer.attribute("", "ScanFrequency", String.valueOf(panel.getScanfquency()));

            //保存各区域
            if (panel.itemList.size() == 0) {
                // Guarantees at least one Iteminfo by adding the current item to the panel's own
                // list. This changes the panel in memory as well as the file.
                panel.itemList.add(panel.getItem());
            }
            // loadProject reads EdgeIndex and EdgeModel from each Iteminfo element as integers, so
            // whatever saveToXml writes here decides whether that panel can be loaded.
            for (int i = 0; i < panel.itemList.size(); i++) {
                serializer.startTag("", "Iteminfo");
                serializer.attribute("", "TimeSubareaType",
                        panel.itemList.get(i).getTimeSubareaType());
                serializer.attribute("", "TimeSubareaPosition",
                        panel.itemList.get(i).getTimeSubareaPosition());
                // Background is always written as the literal text null rather than left out.
                serializer.attribute("", "Background", "null");
                serializer.attribute("", "ItemID", panel.itemList.get(i).getId());
                getPanel().itemList.get(i).saveToXml(serializer);
                serializer.endTag("", "Iteminfo");
            }
            serializer.endTag("", "Panel");
            //保存历史记录字符串
            for (int i = 0; i < sendHistory.size(); i++) {
                // History entries are written after the Panel element closes, directly under
                // Panels. loadProject finds them by tag name anywhere under the root.
                serializer.startTag("", "Tobmpsetting");
                sendHistory.get(i).SaveToXml(serializer);
                serializer.endTag("", "Tobmpsetting");
            }
            serializer.endTag("", "Panels");
            serializer.endDocument();
            String spath;
            // savePath already includes the file name, so it is used as it is; null or empty means
            // the default file.
            if (savePath == null) {
                spath = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
            } else if (savePath.equals("")) {
                spath = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
            } else {
                spath = savePath;
            }
            File file = new File(spath);
            // FileOutputStream truncates an existing file, so the previous project is replaced
            // only once the XML string is complete.
            OutputStream out = new FileOutputStream(file);
            try {
                OutputStreamWriter outw = new OutputStreamWriter(out);
                outw.write(wt.toString());
                outw.close();
            } finally {
                // Closing out here covers a failure while creating or writing through outw. When
                // outw.close has already closed it, this second close has no effect.
                out.close();
            }
        } catch (XmlPullParserException e) {
            // Failures are only printed, so a caller cannot tell whether the file was written.
            // Unchecked exceptions other than the two caught below still propagate.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //复制文件
    public void copyFile(String oldPath, String newPath) {
        // Copies oldPath to newPath byte for byte. A missing source makes it return without doing
        // anything, and any exception is printed and swallowed, so callers never see a failure.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                try {
                    // Opening newPath creates or truncates it. Both streams are closed in finally
                    // blocks even when a read or write fails.
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        // read returns -1 at end of file. Only the bytes actually read in each
                        // pass are written, so a short final chunk is not padded. The running
                        // total is printed after every chunk.
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread;
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    //加载XML
    public void loadProject() {
        // A failure outside the per-Panel try, such as a missing file, lands in the outer catch,
        // which replaces the panel with a default one. If it happens earlier, language and history
        // stay as they were.
        InputStream inputStream = null;
        try {
            //实例化一个documentBuilderFactory对象。
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            //禁止DOCTYPE声明，防止外部实体注入；不支持该特性的解析器忽略
            try {
                documentBuilderFactory.setFeature(
                        "http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {

            }
            // Same path rule as saveProject, so load reads the file that save writes.
            String spath;//从外存中读取
            if (savePath == null) {
                spath = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
            } else if (savePath.equals("")) {
                spath = Environment.getExternalStorageDirectory().toString() + "/ZHLedProjectV3.xml";
            } else {
                spath = savePath;
            }

            File file = new File(spath);
            // Copies the project file to a fixed second file in external storage before parsing.
            // Because copyFile swallows errors and skips missing files, this step never stops the
            // load.
            copyFile(spath,
                    Environment.getExternalStorageDirectory().toString() +
                            "/ZHLedProjectV31111.xml");
            // A missing file throws here, after the copy step has silently done nothing.
            inputStream = new FileInputStream(file);
            //利用documentBuilderFactory对象生成documentBuilder对象。
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            //加载文档
            Document document = documentBuilder.parse(inputStream);
            Element rootElement = document.getDocumentElement();
            // A missing or non-numeric language attribute makes Integer.valueOf throw
            // NumberFormatException, which sends the whole load to the outer catch.
            setLanguage(Integer.valueOf(rootElement.getAttribute("language")));
            //获取所有的Panel节点。
            NodeList elements = rootElement.getElementsByTagName("Panel");
            // Assigns the field directly, so the fresh panel is current from here on. Values
            // parsed below go straight onto it, and a failure inside the per-Panel try leaves it
            // partly filled.
            panel = new LedPanel();
            // Every Panel element writes into this one panel object, so with several elements the
            // last one's attributes win and its items replace the earlier ones.
            for (int i = 0; i < elements.getLength(); i++) {
                // Any failure in one Panel element is swallowed here, and the loop moves on to the
                // next element. The language already set and the history parsed below are
                // unaffected.
                try {
                    //获取i对应的Panel节点。
                    Element panelElement = (Element) elements.item(i);
                    panel.LedModel = panelElement.getAttribute("Model");
                    panel.setWidth(Integer.valueOf(panelElement.getAttribute("Width")));
                    panel.setHeight(Integer.valueOf(panelElement.getAttribute("Height")));
                    // Routing data is restored from the string that saveProject wrote with
                    // GetUnitDataString.
                    panel.getRoutingSetting().SetStringData(panelElement.getAttribute("RoutingUnitData"));
                    panel.getRoutingSetting().setOePolarity(Byte.valueOf(panelElement.getAttribute("OE")));
                    panel.getRoutingSetting().setDataPolarity(
                            Byte.valueOf(panelElement.getAttribute("Data")));
                    panel.setBaseColorID(Integer.valueOf(panelElement.getAttribute("PanelColor")));
                    // ScanFrequency is optional: a missing or non-byte value leaves the panel's
                    // own default.
                    try {
                        panel.setScanfquency(Byte.parseByte(panelElement.getAttribute("ScanFrequency")));
                    } catch (Exception e) {

                    }
                    // A missing Color attribute throws here and abandons the panel, after the
                    // attributes above have already been applied to it.
                    int color = Integer.valueOf(panelElement.getAttribute("Color"));
                    // Cleared before refilling, so the panel's existing colors are not kept
                    // alongside those from the file.
                    panel.colorList.clear();
                    panel.getCloseandopen().SetStringData(panelElement.getAttribute("AutoColseAndStart"));
                    if (color == 1) {
                        panel.colorList.add(Color.RED);
                    } else if (color == 2) {
                        panel.colorList.add(Color.RED);
                        panel.colorList.add(Color.GREEN);
                    } else if (color == 3) {
                        panel.colorList.add(Color.RED);
                        panel.colorList.add(Color.GREEN);
                        panel.colorList.add(Color.BLUE);
                    } else {
                        // Any other count becomes a single entry. 0xffff0000 is the same opaque
                        // red as Color.RED, so this matches the count 1 case.
                        panel.colorList.add(0xffff0000);
                    }
                    // The date styles are optional as a group. A failure partway through leaves
                    // the styles parsed before it set and the rest at their defaults.
                    try {
                        panel.dateLineStyle = Integer.valueOf(panelElement.getAttribute("DateLineStyle"));
                        panel.dateDateStyle = Integer.valueOf(panelElement.getAttribute("DateDateStyle"));
                        panel.dateWeekStyle = Integer.valueOf(panelElement.getAttribute("DateWeekStyle"));
                        panel.dateTimeStyle = Integer.valueOf(panelElement.getAttribute("DateTimeStyle"));
                        panel.dateDialStyle = Integer.valueOf(panelElement.getAttribute("DateDialStyle"));
                    } catch (Exception ex) {

                    }
                    //获取Panel节点下的所有child节点。
                    NodeList itemNodes = panelElement.getChildNodes();
                    // Items from the file replace the panel's items rather than being added to
                    // them.
                    panel.itemList.clear();
                    for (int j = 0; j < itemNodes.getLength(); j++) {
                        // Each child is cast to Element. saveProject writes no indentation, so its
                        // files have only element children under Panel; a text child would throw
                        // and abandon this panel.
                        LedItem item = new LedItem();
                        //获取j下的子节点
                        Element itemElement = (Element) itemNodes.item(j);
                        try {
                            item.setId(itemElement.getAttribute("ItemID"));
                        } catch (Exception e) {

                        }
                        // An item saved without an ItemID gets a new id from
                        // LedItem.getDateTimeString.
                        if (item.getId().length() < 1) {
                            item.setId(LedItem.getDateTimeString());
                        }
                        // EdgeIndex and EdgeModel are required: a missing or non-numeric value
                        // throws and abandons the rest of this panel.
                        item.setEdgeIndex(Integer.valueOf(itemElement.getAttribute("EdgeIndex")));
                        item.setEdgeModel(Integer.valueOf(itemElement.getAttribute("EdgeModel")));
                        item.loadXml(itemElement);
                        // Names are numbered from 1 by position among the Panel's children, before
                        // renameItem runs.
                        item.setItemName(j + 1);
                        panel.AddItem(item);
                    }
                    panel.renameItem();
                    // panel is already the field here, so this reassigns the same object.
                    setPanel(panel);
                } catch (Exception e) {

                }
            }
            //获取tohistorystring
            {
                // Tobmpsetting elements are searched under the whole root, so they are found
                // wherever saveProject placed them.
                elements = rootElement.getElementsByTagName("Tobmpsetting");
                // History is cleared only once the panel section has been passed. The file's
                // entries are then added in document order, with no cap of ten.
                sendHistory.clear();
                if (elements.getLength() > 0) {
                    for (int j = 0; j < elements.getLength(); j++) {
                        Element historyElement = (Element) elements.item(j);
                        StringToBmpSetting s = new StringToBmpSetting();
                        s.loadXml(historyElement);
                        sendHistory.add(s);
                    }
                }
            }
        } catch (Exception e) {
            // Fallback when the file is missing or unreadable: a fresh ZH-5W1 panel, 512 by 32,
            // scan type 4, routing index 0, default routing data and base color 0. It takes the
            // place of whatever had been loaded before the failure.
            panel = new LedPanel();
            panel.LedModel = "ZH-5W1";
            panel.setWidth(512);
            panel.setHeight(32);
            panel.getRoutingSetting().setScanType((byte) 4);
            panel.getRoutingSetting().routingIndex = 0;
            panel.getRoutingSetting().DefaultSetting();
            panel.setBaseColorID(0);
        } finally {
            // The stream is null when the failure came before it was opened. A failure to close it
            // is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //目前只使用一个panel
    /**
     * 获取当前Panel
     */
    public LedPanel getPanel() {
        // The current panel. loadProject and setPanel replace it, so callers holding an earlier
        // reference keep the old object.
        return panel;
    }

    public void setPanel(LedPanel panel) {
        this.panel = panel;
    }

    /**
     * Reads panelList, which still holds the constructor's panel, so the result can differ from
     * getPanel() after a load or setPanel. An out-of-range index throws IndexOutOfBoundsException.
     */
    public LedPanel getPanel(int i) {
        return panelList.get(i);
    }

    /**
     * 获取当前Panel集合
     */
    public List<LedPanel> getPanelList() {
        return panelList;
    }

    /**
     * Replacing the list does not change getPanel(), which uses the separate panel field.
     */
    public void setPanelList(List<LedPanel> panelList) {
        this.panelList = panelList;
    }

    public void addPanel(LedPanel panel) {

    }

    public void removePanel(int i) {
    }

    public void removePanel(LedPanel panel) {
    }
}
