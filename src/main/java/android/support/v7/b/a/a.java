/*
 * Inflates a ColorStateList from selector XML. The public method skips to the first start tag and
 * accepts only a "selector" root. The private method then reads each direct "item" child, taking a
 * base color, an alpha factor and a state spec from its attributes. The entries become parallel
 * arrays that are trimmed to size and passed to the ColorStateList constructor, keeping document
 * order. Instances only pair a ColorStateList with a Configuration, both fixed in the constructor.
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.b.a_2;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.fenlatra.games.puzzle.sweets.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class a {

    final Configuration b;

    final ColorStateList a_4;

    a(ColorStateList colors, Configuration configuration) {
        this.a_4 = colors;
        this.b = configuration;
    }

    public static ColorStateList a(final Resources r, final XmlPullParser parser,
            final Resources.Theme theme)
            throws IOException, XmlPullParserException {

        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // The empty body skips text, comments and processing instructions until the first element
        // or the end of input.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        } // Do nothing

        // Input with no element at all fails here rather than yielding an empty list.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String name = parser.getName();
        // Any root other than "selector" is rejected, and the parser position is named in the
        // message.
        if (name.equals("selector")) {
            return a(r, parser, attrs, theme);
        } else {
            throw new XmlPullParserException(parser.getPositionDescription() +
                    ": invalid color state list tag " + name);
        }
    }

    /**
     * Inflates ColorStateList from XML.
     *
     * @param r      Resources against which ColorStateList should be inflated.
     * @param parser Parser for the XML document defining the ColorStateList.
     */
    private static ColorStateList a(final Resources r,
            final XmlPullParser parser, final AttributeSet attrs,
            final Resources.Theme theme)
            throws XmlPullParserException, IOException {

        // Both arrays start with room for 20 entries and are replaced by what c.a returns for each
        // item. The final copy cuts them to listSize.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[stateSpecs.length];
        int listSize = 0;

        // Direct children of the selector sit exactly one level below the parser's current depth.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;

        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            depth = parser.getDepth();
            // An end tag above item depth is the selector's own closing tag, so parsing stops
            // there rather than at the end of the document.
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }

            // Text, elements nested inside an item, and elements not named "item" are all skipped.
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName()
                    .equals("item")) {
                continue;
            }

            TypedArray a;
            // With no theme the attributes are read without theme lookups; with a theme, theme
            // attribute references can resolve.
            if (theme == null) {
                a = r.obtainAttributes(attrs, android.support.v7.a.a.V);
            } else {
                a = theme.obtainStyledAttributes(attrs, android.support.v7.a.a.V, 0, 0);
            }

            // An item without a color gets MAGENTA.
            final int baseColor = a.getColor(android.support.v7.a.a.Y, Color.MAGENTA);

            float alphaMod = 1.0f;
            // X is checked before W, so X wins when both are present; with neither the factor
            // stays 1.0.
            if (a.hasValue(android.support.v7.a.a.X)) {
                alphaMod = a.getFloat(android.support.v7.a.a.X, 1.0f);
            } else if (a.hasValue(android.support.v7.a.a.W)) {
                alphaMod = a.getFloat(android.support.v7.a.a.W, 1.0f);
            }

            // The TypedArray is recycled here, so it must not be read after this line.
            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            // Each remaining attribute becomes a state id, kept positive when its value is true
            // and negated when false. For example, state_pressed="false" is stored as minus its
            // id, which StateSet reads as "not pressed".
            for (int i = 0; i < numAttrs; i++) {
                int stateResId = attrs.getAttributeNameResource(i);
                switch (stateResId) {
                    case android.R.attr.color:
                    case android.R.attr.alpha:
                    case R.attr.alpha:
                        // Recognized attribute, ignore. These are handled above.
                        break;
                    default:
                        // Unrecognized attribute, add to state set.
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[j++] = stateResId;
                        break;
                }
            }
            // The spec is cut to the j state ids actually found; for example, an item with a color
            // and two states has 3 attributes but keeps 2 ids.
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Apply alpha modulation.
            final int color = a_2.b(baseColor, Math.round(Color.alpha(baseColor) * alphaMod));

            // Now add the state set and color to the list.
            colors = c.a(colors, listSize, color);
            // Both arrays are written at index listSize before it grows, so colors[i] always
            // matches stateSpecs[i]. The alpha handed to a_2.b above is round(alpha × factor); for
            // example, alpha 255 with factor 0.5 gives round(127.5) = 128.
            stateSpecs = c.a(stateSpecs, listSize, stateSpec);
            listSize++;
        }

        // Copy the lists into assets of the appropriate size.
        final int[] colorElements = new int[listSize];
        final int[][] stateSpecElements = new int[listSize][];
        // Only the filled entries are copied, so a selector with no items yields an empty
        // ColorStateList.
        System.arraycopy(colors, 0, colorElements, 0, listSize);
        System.arraycopy(stateSpecs, 0, stateSpecElements, 0, listSize);

        // ColorStateList returns the color of the first spec that matches, so the item order in
        // the XML decides precedence.
        return new ColorStateList(stateSpecElements, colorElements);
    }

}
