// Stand-in: the app's short name for jcifs 1.3.17's SmbException (its jar was shrunk and renamed);
// wraps the real jcifs.smb.SmbException thrown by the real SmbFile.
package jcifs.d;

import jcifs.smb.SmbException;

public class bd extends SmbException {

    public bd(SmbException cause) {
        super(cause.getNtStatus(), false);
        initCause(cause);
    }

    @Override
    public String getMessage() {
        return getCause().getMessage();
    }
}
