// Stand-in for androidx.core's PathParser.ExtractFloatResult (package-private there): where the last number read ends, and whether the next one starts right after it.
package pathparser;

public final class FloatExtraction {
    public int endPosition;
    public boolean endsAtNextNumber;

    public FloatExtraction(int endPosition) {
        this.endPosition = endPosition;
    }
}
