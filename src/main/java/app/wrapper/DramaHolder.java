/*
 * Wraps one DramaBean given at construction and returns it through getDrama.
 */
package app.wrapper;

import com.galvivo.request.net.data.DramaBean;

public class DramaHolder {
    private DramaBean drama;

    public DramaHolder(DramaBean drama) {
        this.drama = drama;
    }

    public DramaBean getDrama() {
        return drama;
    }
}
