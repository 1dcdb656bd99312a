/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c):
 * small JNI helpers for strings, NIO buffers, progress setters and beat lists. Plays no sound.
 */
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <math.h>
#include "engine.h"

static jclass    c_arraylist;
static jmethodID m_arraylist_init, m_arraylist_add;
static jclass    c_beatevent;          /* com.solvato.model.pn.BeatEvent, when it is there */
static jmethodID m_beatevent_init, m_beatevent_setfirst;
static int       beatevent_looked_up;

/* Looks BeatEvent up once; on a Java caller's thread FindClass uses that caller's loader. */
static void lookup_beatevent(JNIEnv *env)
{
    if (beatevent_looked_up)
        return;
    jclass c = (*env)->FindClass(env, "com/solvato/model/pn/BeatEvent");
    if (c == NULL) {
        (*env)->ExceptionClear(env);
        dbg("BeatEvent class not found: beat lists stay empty");
        beatevent_looked_up = 1;
        return;
    }
    m_beatevent_init = (*env)->GetMethodID(env, c, "<init>", "(J)V");
    if (m_beatevent_init == NULL) {
        (*env)->ExceptionClear(env);
        dbg("BeatEvent(long) not found: beat lists stay empty");
        (*env)->DeleteLocalRef(env, c);
        beatevent_looked_up = 1;
        return;
    }
    m_beatevent_setfirst = (*env)->GetMethodID(env, c, "setFirstBeat", "(Z)V");
    if (m_beatevent_setfirst == NULL)
        (*env)->ExceptionClear(env);
    c_beatevent = (jclass)(*env)->NewGlobalRef(env, c);
    (*env)->DeleteLocalRef(env, c);
    beatevent_looked_up = 1;
}

void jni_cache_init(JNIEnv *env)
{
    jclass c = (*env)->FindClass(env, "java/util/ArrayList");
    c_arraylist = (jclass)(*env)->NewGlobalRef(env, c);
    m_arraylist_init = (*env)->GetMethodID(env, c, "<init>", "(I)V");
    m_arraylist_add = (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z");
    (*env)->DeleteLocalRef(env, c);
    lookup_beatevent(env);
}

char *jstr_dup(JNIEnv *env, jstring s)
{
    if (s == NULL)
        return NULL;
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    if (u == NULL)
        return NULL;
    char *r = strdup(u);
    (*env)->ReleaseStringUTFChars(env, s, u);
    return r;
}

char *jbytes_dup(JNIEnv *env, jbyteArray a)
{
    if (a == NULL)
        return NULL;
    jsize n = (*env)->GetArrayLength(env, a);
    char *r = malloc((size_t)n + 1);
    if (r == NULL)
        return NULL;
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *)r);
    r[n] = 0;
    return r;
}

/* The method of obj's class by name and signature, or NULL (with the lookup's exception cleared). */
static jmethodID method_of(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (m == NULL)
        (*env)->ExceptionClear(env);
    return m;
}

int jbuf_capacity(JNIEnv *env, jobject buf)
{
    if (buf == NULL)
        return 0;
    jmethodID m = method_of(env, buf, "capacity", "()I");
    if (m == NULL)
        return 0;
    return (*env)->CallIntMethod(env, buf, m);
}

/* Lets go of a call's returned reference and clears what the call threw. */
static void drop_result(JNIEnv *env, jobject r)
{
    if (r != NULL)
        (*env)->DeleteLocalRef(env, r);
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionClear(env);
}

/* Absolute put through the buffer's own method, so heap buffers and any byte order work. */
void ibuf_put(JNIEnv *env, jobject buf, int index, jint value)
{
    if (buf == NULL || index < 0 || index >= jbuf_capacity(env, buf))
        return;
    jmethodID m = method_of(env, buf, "put", "(II)Ljava/nio/IntBuffer;");
    if (m == NULL)
        return;
    drop_result(env, (*env)->CallObjectMethod(env, buf, m, (jint)index, value));
}

void fbuf_put(JNIEnv *env, jobject buf, int index, jfloat value)
{
    if (buf == NULL || index < 0 || index >= jbuf_capacity(env, buf))
        return;
    jmethodID m = method_of(env, buf, "put", "(IF)Ljava/nio/FloatBuffer;");
    if (m == NULL)
        return;
    drop_result(env, (*env)->CallObjectMethod(env, buf, m, (jint)index, value));
}

int ibuf_get(JNIEnv *env, jobject buf, int index, jint dflt)
{
    if (buf == NULL || index < 0 || index >= jbuf_capacity(env, buf))
        return dflt;
    jmethodID m = method_of(env, buf, "get", "(I)I");
    if (m == NULL)
        return dflt;
    jint v = (*env)->CallIntMethod(env, buf, m, (jint)index);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return dflt;
    }
    return v;
}

/* NativeSwingSetter.setValue(percent); an exception thrown by it is logged and cleared. */
void setter_progress(JNIEnv *env, jobject setter, int percent)
{
    if (setter == NULL)
        return;
    jmethodID m = method_of(env, setter, "setValue", "(I)V");
    if (m == NULL)
        return;
    (*env)->CallVoidMethod(env, setter, m, (jint)percent);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* An ArrayList of BeatEvent(time ms), the first one flagged as first beat. Empty when the
   BeatEvent class is not there. */
jobject new_beat_list(JNIEnv *env, const double *beats_ms, int n)
{
    lookup_beatevent(env);
    jobject list = (*env)->NewObject(env, c_arraylist, m_arraylist_init, (jint)(n > 0 ? n : 1));
    if (list == NULL)
        return NULL;
    if (c_beatevent == NULL)
        return list;
    for (int i = 0; i < n; i++) {
        jobject ev = (*env)->NewObject(env, c_beatevent, m_beatevent_init, (jlong)llround(beats_ms[i]));
        if (ev == NULL) {
            (*env)->ExceptionClear(env);
            break;
        }
        if (i == 0 && m_beatevent_setfirst != NULL) {
            (*env)->CallVoidMethod(env, ev, m_beatevent_setfirst, JNI_TRUE);
            if ((*env)->ExceptionCheck(env))
                (*env)->ExceptionClear(env);
        }
        (*env)->CallBooleanMethod(env, list, m_arraylist_add, ev);
        (*env)->DeleteLocalRef(env, ev);
    }
    return list;
}

/* 1000 + 0..13125 for -60..0 dBFS of RMS; silence gives 1000. */
int level_value(double rms)
{
    if (rms <= 0.0)
        return LEVEL_OFFSET;
    double db = 20.0 * log10(rms);
    double x = (db + 60.0) / 60.0;
    if (x < 0.0)
        x = 0.0;
    if (x > 1.0)
        x = 1.0;
    return LEVEL_OFFSET + (int)lround(x * LEVEL_RANGE);
}

static const char *const AUDIO_EXTS[] = {
    "wav", "wave", "mp3", "ogg", "flac", "aif", "aiff", "m4a", "aac", "wma", NULL
};

/* The supported audio files list (GetSupportedAudioFiles) as one '|'-separated string. */
const char *supported_audio_list(void)
{
    return "wav|wave|mp3|ogg|flac|aif|aiff|m4a|aac|wma";
}

int is_supported_audio_name(const char *path)
{
    const char *dot = strrchr(path, '.');
    const char *slash = strrchr(path, '/');
    if (dot == NULL || (slash != NULL && dot < slash))
        return 0;
    for (int i = 0; AUDIO_EXTS[i] != NULL; i++)
        if (strcasecmp(dot + 1, AUDIO_EXTS[i]) == 0)
            return 1;
    return 0;
}
