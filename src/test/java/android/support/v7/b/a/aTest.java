/*
 * Robolectric tests that a.a turns color-state-list XML into a ColorStateList: the app's
 * button_text selector read through the resource parser, and two hand-fed documents that must be
 * refused with XmlPullParserException.
 */
package android.support.v7.b.a;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Xml;

import com.fenlatra.games.puzzle.sweets.R;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class aTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void inflatesTheButtonSelectorWithItsPressedAlpha() throws Exception {
        ColorStateList colors = a.a(resources, resources.getXml(R.color.button_text), null);
        // The pressed state keeps the same RGB as the enabled and default colors, but with alpha
        // 0x80 instead of 0xFF.
        assertEquals(0x806A1B4D, colors.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
        assertEquals(0xFF6A1B4D, colors.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        assertEquals(0xFF6A1B4D, colors.getDefaultColor());
    }

    @Test
    public void rejectsADocumentWithNoSelector() throws Exception {
        for (String xml : new String[] {"", "<list/>"}) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            try {
                a.a(resources, parser, null);
                // fail throws AssertionError, which the catch below does not take, so a document
                // that parses without error fails the test with the document as its message.
                fail(xml);
            } catch (XmlPullParserException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(xml.isEmpty() ? "No start tag" : "invalid color state list tag list"));
            }
        }
    }
}
