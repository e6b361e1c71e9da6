/*
 * Wraps a handle from the neon-jni native library: the constructor opens it for a host and port,
 * each transfer and status method passes it to a native call, and DestroySession or the finalizer
 * releases it.
 */
package webdav.client.neon;

public class Session
{
	static
	{
		// Loaded once at class initialization so every native method below can bind.
		System.loadLibrary("neon-jni");
	}

	/**
	 * Native handle; zero marks it released.
	 */
	private long m_Nal;

	private Session instance;
	
	public Session(String strIP, int nPort)
	{
		SetNal(LoadNal(strIP, nPort));
	}

	public void DestroySession()
	{
		// The handle is released and then zeroed, so the finalizer does not free it again.
		ReleaseNal(GetNal());
		SetNal(0);
	}

	private void SetNal(long nal)
	{
		m_Nal = nal;
	}

	private long GetNal()
	{
		return m_Nal;
	}
	
    public boolean uploadFile(String file, String targetUrl)
    {
		return PutFile(GetNal(), file, targetUrl);
    }

    public boolean downloadFile(String targetUrl, String file)
    {
		return GetFile(GetNal(), targetUrl, file);
    }
    
    public boolean deleteFile(String url, String fileName) {
    	return DelFile(GetNal(), url, fileName);
    }
    
    public long getProgress() {
    	return GetNalProgress(GetNal());
    }
    
    public long getTotal() {
    	return GetNalTotal(GetNal());
    }
    
    public int getStatus() {
    	return GetNalStatus(GetNal());
    }
    
    /**
     * Only CloseSession runs here; the handle stays set, so DestroySession or the finalizer still
     * releases it.
     */
    public boolean stopCurrentTask() {
    	return CloseSession(GetNal());
    }

    private native long LoadNal(String strIP, int nPort);

    private native void ReleaseNal(long lpNal);

	private native boolean PutFile(long lpNal, String apath, String upath);

	private native boolean DelFile(long lpNal, String url, String fileName);
	
	private native boolean GetFile(long lpNal, String upath, String apath);
	
	private native long GetNalProgress(long lpNal);
	
	private native long GetNalTotal(long lpNal);
	
	private native int GetNalStatus(long lpNal);
	
	private native boolean CloseSession(long lpNal);
	
	@Override
	protected void finalize()
	{
		// The zero check skips handles DestroySession already released.
		if(0 != this.GetNal())
		{
			this.ReleaseNal(this.GetNal());
			this.SetNal(0);
		}
	}

}
