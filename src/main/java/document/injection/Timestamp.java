package document.injection;

import app.ui.base.LegacyBaseFragment;

public class Timestamp {

    public long time;

    // The fragment is accepted but not kept; only the time value is provided.
    public Timestamp(LegacyBaseFragment fragment, long time){
        this.time = time;
    }

    /**
     * Returns the constructor value unless the public field was reassigned.
     */
    public long getTime(){
        return time;
    }
}
