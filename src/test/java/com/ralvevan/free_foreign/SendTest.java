package com.ralvevan.free_foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import com.dalraro.control.DrawText;
import com.dalraro.control.LedProject;
import com.ralvevan.free_foreign.ui.MainActivity;
import org.junit.After;
import stubs.LedCardStandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending the programs from the editor, and the send history. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    private LedCardStandIn card;
    private MainActivity a;

    @Before
    public void setUp() throws Exception {
        card = Card.start();
        Phone.joinWifi("ZH-5W1-0001");
        a = App.start();
    }

    @After
    public void tearDown() {
        card.close();
    }

    private void send(String text) throws Exception {
        ((EditText) a.findViewById(R.id.editText1)).setText(text);
        a.findViewById(R.id.btn_send).performClick();
        // Returns once the app has shown a toast; the tests read the send's outcome back from the
        // latest toast's text.
        Phone.settleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void programsReachTheCard() throws Exception {
        // Three editor buttons are tapped before the send; the card should then hold the value 2
        // at index 1 of its joined parameter packets.
        a.findViewById(R.id.btn_add_date).performClick();
        a.findViewById(R.id.btn_edit_add_new_item).performClick();
        a.findViewById(R.id.btn_add_dial).performClick();
        send("HELLO");
        assertEquals(a.getString(R.string.send_a_success), ShadowToast.getTextOfLatestToast());
        assertTrue(card.log.toString(), card.log.get(card.log.size() - 1).startsWith("program "));
        assertEquals("two programs", 2, card.programParam[1]);
        assertTrue(card.programData.length > 0);
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        send("");
        assertEquals(a.getString(R.string.send_a_erroe), ShadowToast.getTextOfLatestToast());
        assertTrue(card.log.isEmpty());
    }

    @Test
    public void aSentTextCanBeReopenedOrDeletedFromTheHistory() throws Exception {
        send("FIRST");
        ((EditText) a.findViewById(R.id.editText1)).setText("SECOND");
        a.findViewById(R.id.btn_history).performClick();
        Phone.settle(0);
        ListView history = (ListView) a.findViewById(R.id.listView1);
        assertEquals(1, history.getAdapter().getCount());

        shadowOf(history).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the entry's dialog reopens the text; it replaces SECOND in the first area's
        // text element.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("FIRST", ((DrawText) a.subareaList.get(0).get(a.tagList.get(0))).getText());

        shadowOf(history).performItemClick(0);
        // Item 1 deletes the entry, which must leave both the stored history and the list empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, LedProject.getInstance().getSendHistory().size());
        assertEquals(0, history.getAdapter().getCount());
        App.restart();
        assertEquals("the deletion outlives a restart", 0, LedProject.getInstance().getSendHistory().size());
    }
}
