package unnamed;

import java.util.Map;

public interface MapSource
{
    /**
     * Created once when the interface is initialised and shared by all users.
     */
    public static final fx DEFAULT_PARAMS = createDefaultParams();
    
    static fx createDefaultParams() {
        return new fx(dx.a);
    }
    
    Map getParams();
}
