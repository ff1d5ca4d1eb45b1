// Stand-in for the Singular attribution SDK (not served): its config; c is the Facebook app id.
package w3;

public class b_2 {
    public String c;

    @Override
    public String toString() {
        return "SingularConfig{facebookAppId=" + c + "}";
    }
}
