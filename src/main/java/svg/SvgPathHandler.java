package svg;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the crop shape SVGs: every path element's d attribute is parsed and added to
 * the given Path.
 */
public final class SvgPathHandler extends DefaultHandler {
    private final Path path;

    public SvgPathHandler(Path path) {
        this.path = path;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = localName == null || localName.isEmpty() ? qName : localName;
        if (!"path".equals(name)) {
            return;
        }
        String data = attributes.getValue("d");
        if (data != null) {
            path.addPath(PathParser.createPathFromPathData(data));
        }
    }
}
