// Stand-in for androidx.core's PathParser.PathDataNode (its constructors are not public): one SVG path command letter with its numbers, as f_2's path-data helpers build them.
package pathparser;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

public final class PathNode {
    public final char type;
    public final float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode other) {
        this.type = other.type;
        this.params = other.params.clone();
    }

    /** Appends the commands to path, drawn by androidx's PathParser. */
    public static void nodesToPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float value : node.params) {
                data.append(' ').append(value);
            }
            data.append(' ');
        }
        path.addPath(PathParser.createPathFromPathData(data.toString()));
    }
}
