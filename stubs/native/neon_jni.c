/* Stand-in for the app's missing native library neon-jni, behind webdav.client.neon.Session:
 * the 9 native methods over Debian's libneon27 (HTTP/WebDAV GET, PUT, DELETE on one host:port). */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#include <ne_basic.h>
#include <ne_request.h>
#include <ne_session.h>
#include <ne_socket.h>
#include <ne_string.h>
#include <ne_uri.h>
#include <ne_utils.h>

/* One Session: the neon session, the current transfer's progress and total (bytes) in the direction
 * that carries the file, the last HTTP status, and the stop flag set by CloseSession from another thread. */
typedef struct {
    ne_session *sess;
    volatile jlong progress;
    volatile jlong total;
    volatile jint status;
    volatile int stop;
    ne_session_status counted;
    FILE *file;
    int write_failed;
} nal_t;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    ne_sock_init();
    return JNI_VERSION_1_6;
}

static void notifier(void *userdata, ne_session_status status, const ne_session_status_info *info)
{
    nal_t *nal = userdata;
    if (status == nal->counted) {
        nal->progress = info->sr.progress;
        if (info->sr.total > 0)
            nal->total = info->sr.total;
    }
}

static char *jstr(JNIEnv *env, jstring s)
{
    const char *c;
    char *copy;
    if (s == NULL)
        return NULL;
    c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL)
        return NULL;
    copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return copy;
}

/* The request target for a full URL ("http://host/a b.mp4") or a path ("/a b.mp4"): the path part
 * escaped once (an already escaped path is unescaped first), the query kept as given. */
static char *request_path(const char *arg)
{
    const char *p = arg, *scheme, *query;
    char *path, *plain, *escaped, *result;
    size_t n;

    scheme = strstr(arg, "://");
    if (scheme != NULL) {
        p = strchr(scheme + 3, '/');
        if (p == NULL)
            p = "/";
    }
    query = strchr(p, '?');
    n = query ? (size_t)(query - p) : strlen(p);
    path = malloc(n + 2);
    if (p[0] == '/') {
        memcpy(path, p, n);
        path[n] = '\0';
    } else {
        path[0] = '/';
        memcpy(path + 1, p, n);
        path[n + 1] = '\0';
    }
    plain = ne_path_unescape(path);
    escaped = ne_path_escape(plain ? plain : path);
    if (plain)
        ne_free(plain);
    free(path);
    if (query == NULL)
        return escaped;
    result = malloc(strlen(escaped) + strlen(query) + 1);
    strcpy(result, escaped);
    strcat(result, query);
    ne_free(escaped);
    return result;
}

static void start_transfer(nal_t *nal, ne_session_status counted)
{
    nal->counted = counted;
    nal->progress = 0;
    nal->total = 0;
    nal->status = 0;
    nal->stop = 0;
    nal->write_failed = 0;
}

JNIEXPORT jlong JNICALL Java_webdav_client_neon_Session_LoadNal(JNIEnv *env, jobject self, jstring ip, jint port)
{
    char *host = jstr(env, ip);
    nal_t *nal;
    if (host == NULL)
        return 0;
    nal = calloc(1, sizeof(nal_t));
    nal->sess = ne_session_create("http", host, (unsigned int)port);
    free(host);
    ne_set_useragent(nal->sess, "neon-jni");
    ne_set_connect_timeout(nal->sess, 15);
    ne_set_read_timeout(nal->sess, 60);
    ne_set_notifier(nal->sess, notifier, nal);
    return (jlong)(intptr_t)nal;
}

/* Frees the session and zeroes the Java handle, so a second release of the same Session is a no-op. */
JNIEXPORT void JNICALL Java_webdav_client_neon_Session_ReleaseNal(JNIEnv *env, jobject self, jlong handle)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID field = (*env)->GetFieldID(env, cls, "m_Nal", "J");
    if (field != NULL) {
        if ((*env)->GetLongField(env, self, field) != handle)
            return;
        (*env)->SetLongField(env, self, field, 0);
    } else {
        (*env)->ExceptionClear(env);
    }
    if (nal == NULL)
        return;
    ne_session_destroy(nal->sess);
    free(nal);
}

static int write_block(void *userdata, const char *buf, size_t len)
{
    nal_t *nal = userdata;
    if (nal->stop)
        return -1;
    if (len > 0 && fwrite(buf, 1, len, nal->file) != len) {
        nal->write_failed = 1;
        return -1;
    }
    return 0;
}

/* GET upath into the local file apath. */
JNIEXPORT jboolean JNICALL Java_webdav_client_neon_Session_GetFile(JNIEnv *env, jobject self, jlong handle, jstring upath, jstring apath)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    char *url, *local, *path;
    ne_request *req;
    int rc;
    jboolean ok;

    if (nal == NULL)
        return JNI_FALSE;
    url = jstr(env, upath);
    local = jstr(env, apath);
    if (url == NULL || local == NULL) {
        free(url);
        free(local);
        return JNI_FALSE;
    }
    start_transfer(nal, ne_status_recving);
    nal->file = fopen(local, "wb");
    if (nal->file == NULL) {
        free(url);
        free(local);
        return JNI_FALSE;
    }
    path = request_path(url);
    req = ne_request_create(nal->sess, "GET", path);
    ne_add_response_body_reader(req, ne_accept_2xx, write_block, nal);
    rc = ne_request_dispatch(req);
    nal->status = ne_get_status(req)->code;
    ne_request_destroy(req);
    if (fclose(nal->file) != 0)
        nal->write_failed = 1;
    nal->file = NULL;
    ok = rc == NE_OK && nal->status / 100 == 2 && !nal->stop && !nal->write_failed;
    if (ok && nal->total == 0)
        nal->total = nal->progress;
    free(path);
    free(url);
    free(local);
    return ok;
}

static ssize_t read_block(void *userdata, char *buf, size_t len)
{
    nal_t *nal = userdata;
    size_t n;
    if (len == 0)
        return fseek(nal->file, 0, SEEK_SET) == 0 ? 0 : -1;
    if (nal->stop)
        return -1;
    n = fread(buf, 1, len, nal->file);
    if (n == 0 && ferror(nal->file))
        return -1;
    return (ssize_t)n;
}

/* PUT the local file apath to upath. */
JNIEXPORT jboolean JNICALL Java_webdav_client_neon_Session_PutFile(JNIEnv *env, jobject self, jlong handle, jstring apath, jstring upath)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    char *local, *url, *path;
    struct stat st;
    ne_request *req;
    int rc;
    jboolean ok;

    if (nal == NULL)
        return JNI_FALSE;
    local = jstr(env, apath);
    url = jstr(env, upath);
    if (local == NULL || url == NULL) {
        free(local);
        free(url);
        return JNI_FALSE;
    }
    start_transfer(nal, ne_status_sending);
    nal->file = fopen(local, "rb");
    if (nal->file == NULL || fstat(fileno(nal->file), &st) != 0) {
        if (nal->file)
            fclose(nal->file);
        nal->file = NULL;
        free(local);
        free(url);
        return JNI_FALSE;
    }
    nal->total = st.st_size;
    path = request_path(url);
    req = ne_request_create(nal->sess, "PUT", path);
    ne_set_request_body_provider(req, st.st_size, read_block, nal);
    rc = ne_request_dispatch(req);
    nal->status = ne_get_status(req)->code;
    ne_request_destroy(req);
    fclose(nal->file);
    nal->file = NULL;
    ok = rc == NE_OK && nal->status / 100 == 2 && !nal->stop;
    free(path);
    free(local);
    free(url);
    return ok;
}

/* DELETE url/fileName (or url itself when fileName is empty). */
JNIEXPORT jboolean JNICALL Java_webdav_client_neon_Session_DelFile(JNIEnv *env, jobject self, jlong handle, jstring jurl, jstring jname)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    char *url, *name, *full, *path;
    size_t n;
    ne_request *req;
    int rc;

    if (nal == NULL)
        return JNI_FALSE;
    url = jstr(env, jurl);
    name = jstr(env, jname);
    if (url == NULL) {
        free(name);
        return JNI_FALSE;
    }
    n = strlen(url);
    full = malloc(n + (name ? strlen(name) : 0) + 2);
    strcpy(full, url);
    if (name != NULL && name[0] != '\0') {
        if (n == 0 || url[n - 1] != '/')
            strcat(full, "/");
        strcat(full, name);
    }
    start_transfer(nal, ne_status_recving);
    path = request_path(full);
    req = ne_request_create(nal->sess, "DELETE", path);
    rc = ne_request_dispatch(req);
    nal->status = ne_get_status(req)->code;
    ne_request_destroy(req);
    free(path);
    free(full);
    free(url);
    free(name);
    return rc == NE_OK && nal->status / 100 == 2;
}

JNIEXPORT jlong JNICALL Java_webdav_client_neon_Session_GetNalProgress(JNIEnv *env, jobject self, jlong handle)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    return nal ? nal->progress : 0;
}

JNIEXPORT jlong JNICALL Java_webdav_client_neon_Session_GetNalTotal(JNIEnv *env, jobject self, jlong handle)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    return nal ? nal->total : 0;
}

/* The HTTP status of the last request (0 before any, or when the server was not reached). */
JNIEXPORT jint JNICALL Java_webdav_client_neon_Session_GetNalStatus(JNIEnv *env, jobject self, jlong handle)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    return nal ? nal->status : 0;
}

/* Stops the transfer in progress (from any thread): it ends at its next block and reports failure. */
JNIEXPORT jboolean JNICALL Java_webdav_client_neon_Session_CloseSession(JNIEnv *env, jobject self, jlong handle)
{
    nal_t *nal = (nal_t *)(intptr_t)handle;
    if (nal == NULL)
        return JNI_FALSE;
    nal->stop = 1;
    return JNI_TRUE;
}
