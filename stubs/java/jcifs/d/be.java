// Stand-in: the app's short name for jcifs 1.3.17's SmbFile (its jar was shrunk and renamed);
// the short methods hand on to the real jcifs.smb.SmbFile.
package jcifs.d;

import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class be extends SmbFile {

    public be(String url) throws MalformedURLException {
        super(url);
    }

    /** getName */
    public String d() {
        return getName();
    }

    /** getParent */
    public String e() {
        return getParent();
    }

    /** getPath */
    public String f() {
        return getPath();
    }

    /** exists */
    public boolean i() throws bd {
        try {
            return exists();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** canRead */
    public boolean j() throws bd {
        try {
            return canRead();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** canWrite */
    public boolean k() throws bd {
        try {
            return canWrite();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** isDirectory */
    public boolean l() throws bd {
        try {
            return isDirectory();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** isFile */
    public boolean m() throws bd {
        try {
            return isFile();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** isHidden */
    public boolean n() throws bd {
        try {
            return isHidden();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** lastModified */
    public long o() throws bd {
        try {
            return lastModified();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** length */
    public long s() throws bd {
        try {
            return length();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }

    /** mkdir */
    public void t() throws bd {
        try {
            mkdir();
        } catch (SmbException e) {
            throw new bd(e);
        }
    }
}
