/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c):
 * the text command interface (Command), device and format lists, master section, and the calls
 * for things the stand-in doesn't have (CD, video, VST, ASIO, registry). It plays no sound.
 *
 * Licence answers always refuse: the key checks (SKF, SKFU, TKF, TKFU, SKK) fail, SetJava
 * reports no edition (0, none of the codes 1-10), ISFA reports no feature, GD holds no licence
 * data, DDN and DFN register and call nothing. Nothing here can be set to change that.
 */
#define _GNU_SOURCE
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include "engine.h"

#define JFN(ret, name) JNIEXPORT ret JNICALL Java_model_PlayerNative_##name

#define STANDIN_VERSION "1.0 stand-in (no sound)"
#define OUTPUT_DEVICE   "[Stand-in] Silent output (no sound)"
#define INPUT_DEVICE    "[Stand-in] Silent input (no sound)"

/* ---- licence: always refused -------------------------------------------------------------- */

JFN(jlong, SKF)(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray name) { (void)env; (void)cls; (void)key; (void)name; return RC_FAIL; }
JFN(jlong, SKFU)(JNIEnv *env, jclass cls, jstring key, jint type) { (void)env; (void)cls; (void)key; (void)type; return RC_FAIL; }
JFN(jlong, TKF)(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray name) { (void)env; (void)cls; (void)key; (void)name; return RC_FAIL; }
JFN(jlong, TKFU)(JNIEnv *env, jclass cls, jstring key, jint type) { (void)env; (void)cls; (void)key; (void)type; return RC_FAIL; }
JFN(jlong, SKK)(JNIEnv *env, jclass cls, jbyteArray a, jbyteArray b) { (void)env; (void)cls; (void)a; (void)b; return RC_FAIL; }
/* No edition: 0 is none of the edition codes 1-10 the Java side tests for. */
JFN(jlong, SetJava)(JNIEnv *env, jclass cls, jstring s) { (void)env; (void)cls; (void)s; return 0; }
JFN(jboolean, ISFA)(JNIEnv *env, jclass cls, jint feature) { (void)env; (void)cls; (void)feature; return JNI_FALSE; }
/* The licence data dump: there is none. */
JFN(jstring, GD)(JNIEnv *env, jclass cls) { (void)cls; return (*env)->NewStringUTF(env, ""); }
/* Demo-phase and activation callbacks: nothing is registered, nothing is called. */
JFN(jlong, DDN)(JNIEnv *env, jclass cls, jstring s) { (void)env; (void)cls; (void)s; return RC_FAIL; }
JFN(jlong, DFN)(JNIEnv *env, jclass cls, jstring s) { (void)env; (void)cls; (void)s; return RC_FAIL; }

/* ---- registry (Windows only): this machine has none, every value reads empty -------------- */

JFN(jstring, getReg)(JNIEnv *env, jclass cls, jint root, jstring key, jstring value)
{ (void)cls; (void)root; (void)key; (void)value; return (*env)->NewStringUTF(env, ""); }
JFN(jstring, getRegSubKey)(JNIEnv *env, jclass cls, jint root, jstring key, jint index)
{ (void)cls; (void)root; (void)key; (void)index; return (*env)->NewStringUTF(env, ""); }

/* ---- version, formats, devices ------------------------------------------------------------ */

JFN(jstring, GetVersion)(JNIEnv *env, jclass cls) { (void)cls; return (*env)->NewStringUTF(env, STANDIN_VERSION); }
JFN(jstring, GetSupportedAudioFiles)(JNIEnv *env, jclass cls) { (void)cls; return (*env)->NewStringUTF(env, supported_audio_list()); }
/* No video decoding in the stand-in. */
JFN(jstring, GetSupportedVideoFiles)(JNIEnv *env, jclass cls) { (void)cls; return (*env)->NewStringUTF(env, ""); }
/* 0: no video decoder (and not the "decoder missing" codes -32/-33, there is nothing to install). */
JFN(jlong, isVideoFileDecoderWorking)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 0; }

static int g_buffer_ms = 10000, g_latency_ms = 20, g_record_latency_ms = 60, g_scratch_quality = 1;

JFN(jlong, SetBufferSizesMS)(JNIEnv *env, jclass cls, jint buffer, jint latency)
{
    (void)env; (void)cls;
    if (buffer < 0 || latency < 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    g_buffer_ms = buffer;
    g_latency_ms = latency;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, SetRecordBufferSizesMS)(JNIEnv *env, jclass cls, jint latency)
{
    (void)env; (void)cls;
    if (latency < 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    g_record_latency_ms = latency;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, SetScratchQuality)(JNIEnv *env, jclass cls, jint q)
{
    (void)env; (void)cls;
    if (q < 0 || q > 4)
        return RC_BAD_CHANNEL;
    g_scratch_quality = q;
    return RC_OK;
}

/* ASIO and VST are Windows/Mac plug-in systems the stand-in doesn't have. */
JFN(jboolean, IsASIOSupported)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return JNI_FALSE; }
JFN(jlong, SetPreferredASIODriver)(JNIEnv *env, jclass cls, jint d) { (void)env; (void)cls; (void)d; return RC_UNSUPPORTED; }
JFN(jlong, ASIOControlPanel)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return RC_UNSUPPORTED; }
JFN(jboolean, isVSTNativeSupported)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return JNI_FALSE; }
JFN(jlong, addVSTMasterEffect)(JNIEnv *env, jclass cls, jstring f, jint a, jlong b) { (void)env; (void)cls; (void)f; (void)a; (void)b; return RC_UNSUPPORTED; }
JFN(jlong, enableVSTMasterEffect)(JNIEnv *env, jclass cls, jboolean b) { (void)env; (void)cls; (void)b; return RC_UNSUPPORTED; }

/* Video output: no video channel exists, so the callers mark their frames as "no video". */
JFN(jlong, getVideoFrame)(JNIEnv *env, jclass cls, jint ch, jobject info) { (void)env; (void)cls; (void)ch; (void)info; return RC_UNSUPPORTED; }
JFN(jlong, setImageBuffer)(JNIEnv *env, jclass cls, jint ch, jint len, jobject buf) { (void)env; (void)cls; (void)ch; (void)len; (void)buf; return RC_UNSUPPORTED; }
JFN(jlong, enterVideoFrame)(JNIEnv *env, jclass cls, jint ch) { (void)env; (void)cls; (void)ch; return RC_UNSUPPORTED; }
JFN(jlong, leaveVideoFrame)(JNIEnv *env, jclass cls, jint ch) { (void)env; (void)cls; (void)ch; return RC_UNSUPPORTED; }

/* Audio CDs: the stand-in reads none. */
JFN(jlong, GetCDInfo)(JNIEnv *env, jclass cls, jbyteArray drive, jobject ntracks, jint a, jobject id, jint b, jobject query, jint c)
{ (void)env; (void)cls; (void)drive; (void)ntracks; (void)a; (void)id; (void)b; (void)query; (void)c; return RC_UNSUPPORTED; }

/* ---- dump folders ------------------------------------------------------------------------- */

static char *g_dump_folder;

static int is_dir(const char *p)
{
    struct stat st;
    return p != NULL && stat(p, &st) == 0 && S_ISDIR(st.st_mode);
}

JFN(jlong, SetDumpFolder)(JNIEnv *env, jclass cls, jstring dir)
{
    (void)cls;
    char *p = jstr_dup(env, dir);
    if (!is_dir(p)) {
        free(p);
        return RC_IO;
    }
    pthread_mutex_lock(&g_lock);
    free(g_dump_folder);
    g_dump_folder = p;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

/* ---- master section ----------------------------------------------------------------------- */

#define MAX_EQ_BANDS 64
/* The master knobs' values: volume 0..10000 (full; the mute button sends 0), gain 0..10000
   (5000 neutral). */
static int g_master_volume = 10000, g_master_gain = 5000;
static int g_neq;
static struct { float freq, width; int gain, on; } g_eq[MAX_EQ_BANDS];
static int g_norm_on;
static float g_norm[3], g_norm_comp[4], g_norm_gain;

JFN(jlong, SetMasterVolume)(JNIEnv *env, jclass cls, jint v)
{
    (void)env; (void)cls;
    if (v < 0)
        return RC_BAD_CHANNEL;
    g_master_volume = v;
    return RC_OK;
}

JFN(jlong, SetMasterGain)(JNIEnv *env, jclass cls, jint v)
{
    (void)env; (void)cls;
    if (v < 0)
        return RC_BAD_CHANNEL;
    g_master_gain = v;
    return RC_OK;
}

/* The master bus's factor from the master volume and gain (0 while muted). */
double master_factor(void)
{
    return g_master_volume / 10000.0 * (g_master_gain / 5000.0);
}

/* Adds a band to the master EQ; bands are numbered in the order they are added. */
JFN(jlong, AddMasterEq)(JNIEnv *env, jclass cls, jfloat freq, jfloat width)
{
    (void)env; (void)cls;
    if (freq <= 0 || width <= 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    if (g_neq >= MAX_EQ_BANDS) {
        pthread_mutex_unlock(&g_lock);
        return RC_FAIL;
    }
    g_eq[g_neq].freq = freq;
    g_eq[g_neq].width = width;
    g_eq[g_neq].gain = 5000;
    g_eq[g_neq].on = 0;
    g_neq++;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, SetMasterEq)(JNIEnv *env, jclass cls, jint band, jint gain, jboolean on)
{
    (void)env; (void)cls;
    pthread_mutex_lock(&g_lock);
    if (band < 0 || band >= g_neq || gain < 0 || gain > 10000) {
        pthread_mutex_unlock(&g_lock);
        return RC_BAD_CHANNEL;
    }
    g_eq[band].gain = gain;
    g_eq[band].on = on ? 1 : 0;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, EnableNormalizer)(JNIEnv *env, jclass cls, jboolean on) { (void)env; (void)cls; g_norm_on = on ? 1 : 0; return RC_OK; }
JFN(jlong, SetNormalizer)(JNIEnv *env, jclass cls, jfloat a, jfloat b, jfloat c)
{ (void)env; (void)cls; g_norm[0] = a; g_norm[1] = b; g_norm[2] = c; return RC_OK; }
JFN(jlong, SetNormalizerCompressor)(JNIEnv *env, jclass cls, jfloat a, jfloat b, jfloat c, jfloat d)
{ (void)env; (void)cls; g_norm_comp[0] = a; g_norm_comp[1] = b; g_norm_comp[2] = c; g_norm_comp[3] = d; return RC_OK; }
JFN(jlong, SetNormalizerGain)(JNIEnv *env, jclass cls, jfloat g) { (void)env; (void)cls; g_norm_gain = g; return RC_OK; }

/* ---- the text command interface ----------------------------------------------------------- */

JNIEXPORT jlong JNICALL Java_model_PlayerNative_SetReverse(JNIEnv *, jclass, jint, jboolean);
JNIEXPORT jlong JNICALL Java_model_PlayerNative_Play(JNIEnv *, jclass, jint, jboolean);
JNIEXPORT jlong JNICALL Java_model_PlayerNative_Stop(JNIEnv *, jclass, jint);
JNIEXPORT jlong JNICALL Java_model_PlayerNative_SetPosition(JNIEnv *, jclass, jint, jint);
JNIEXPORT jlong JNICALL Java_model_PlayerNative_SetVolume(JNIEnv *, jclass, jint, jint);
JNIEXPORT jlong JNICALL Java_model_PlayerNative_SetFrequencyPitchEx(JNIEnv *, jclass, jint, jdouble);
JNIEXPORT jboolean JNICALL Java_model_PlayerNative_IsPlaying(JNIEnv *, jclass, jint);
int silence_of(const char *p, double db, int *start, int *end);

#define MAX_ARGS 16
static struct { int on; double p[6]; } g_comp[MAX_CHANNELS];

static char *trim(char *s)
{
    while (isspace((unsigned char)*s))
        s++;
    char *e = s + strlen(s);
    while (e > s && isspace((unsigned char)e[-1]))
        *--e = 0;
    return s;
}

static int parse_bool(const char *s)
{
    return strcasecmp(s, "true") == 0 || strcmp(s, "1") == 0;
}

/* "Name(a,b,c)" or "Name": name, args split on commas. For CalcSilence the path may hold
   commas, so only the last comma splits. */
static int parse_command(char *cmd, char **name, char **args, int *nargs)
{
    *nargs = 0;
    char *open = strchr(cmd, '(');
    if (open == NULL) {
        *name = trim(cmd);
        return 1;
    }
    *open = 0;
    *name = trim(cmd);
    char *close = strrchr(open + 1, ')');
    if (close != NULL)
        *close = 0;
    char *a = open + 1;
    if (*trim(a) == 0)
        return 1;
    if (strcasecmp(*name, "CalcSilence") == 0) {
        char *comma = strrchr(a, ',');
        if (comma != NULL) {
            *comma = 0;
            args[(*nargs)++] = trim(a);
            args[(*nargs)++] = trim(comma + 1);
        } else {
            args[(*nargs)++] = trim(a);
        }
        return 1;
    }
    for (char *tok = strtok(a, ","); tok != NULL && *nargs < MAX_ARGS; tok = strtok(NULL, ","))
        args[(*nargs)++] = trim(tok);
    return 1;
}

/* Queries: GetSoundcards() GetFirstOutputSoundcards() GetSoundcardsIndex() GetASIODrivers()
   GetRecorderDevices GetVolumeRange() GetCDDrives() GetVersion() CalcSilence(path,dB)
   IsPlaying(ch). Commands: SetCompressor(ch,on,threshold,ratio,gain,attack,release,predelay)
   SetReverse(ch,bool) Play(ch,bool) Stop(ch) SetPosition(ch,ms) SetVolume(ch,v)
   SetFrequencyPitchEx(ch,percent) SetDebug(bool); these answer with the return code. */
JFN(jstring, Command)(JNIEnv *env, jclass cls, jstring jcmd)
{
    char *cmd = jstr_dup(env, jcmd);
    if (cmd == NULL)
        return (*env)->NewStringUTF(env, "-2");
    char *name, *args[MAX_ARGS];
    int n;
    char out[512];
    const char *reply = out;
    parse_command(cmd, &name, args, &n);
    dbg("Command %s (%d args)", name, n);
#define IS(x) (strcasecmp(name, x) == 0)
    if (IS("GetSoundcards") || IS("GetFirstOutputSoundcards")) {
        reply = OUTPUT_DEVICE;
    } else if (IS("GetSoundcardsIndex")) {
        reply = "0|0";                   /* the one device maps to output 0 */
    } else if (IS("GetASIODrivers")) {
        reply = "";
    } else if (IS("GetRecorderDevices")) {
        reply = INPUT_DEVICE;
    } else if (IS("GetVolumeRange")) {
        reply = "0,127";
    } else if (IS("GetCDDrives")) {
        reply = NULL;                    /* no CD support: the caller lists drives itself */
    } else if (IS("GetVersion")) {
        reply = STANDIN_VERSION;
    } else if (IS("CalcSilence") && n >= 1) {
        int s = -1, e = -1;
        int rc = silence_of(args[0], n >= 2 ? atof(args[1]) : -42.0, &s, &e);
        snprintf(out, sizeof out, "%d", rc == RC_OK ? s : rc);
    } else if (IS("IsPlaying") && n == 1) {
        reply = Java_model_PlayerNative_IsPlaying(env, cls, atoi(args[0])) ? "true" : "false";
    } else if (IS("SetCompressor") && n == 8) {
        int ch = atoi(args[0]);
        if (ch < 0 || ch >= MAX_CHANNELS) {
            snprintf(out, sizeof out, "%d", RC_BAD_CHANNEL);
        } else {
            pthread_mutex_lock(&g_lock);
            g_comp[ch].on = parse_bool(args[1]);
            for (int i = 0; i < 6; i++)
                g_comp[ch].p[i] = atof(args[2 + i]);
            pthread_mutex_unlock(&g_lock);
            snprintf(out, sizeof out, "%d", RC_OK);
        }
    } else if (IS("SetReverse") && n == 2) {
        snprintf(out, sizeof out, "%ld", (long)Java_model_PlayerNative_SetReverse(env, cls, atoi(args[0]), (jboolean)parse_bool(args[1])));
    } else if (IS("Play") && n == 2) {
        snprintf(out, sizeof out, "%ld", (long)Java_model_PlayerNative_Play(env, cls, atoi(args[0]), (jboolean)parse_bool(args[1])));
    } else if (IS("Stop") && n == 1) {
        snprintf(out, sizeof out, "%ld", (long)Java_model_PlayerNative_Stop(env, cls, atoi(args[0])));
    } else if (IS("SetPosition") && n == 2) {
        snprintf(out, sizeof out, "%ld", (long)Java_model_PlayerNative_SetPosition(env, cls, atoi(args[0]), atoi(args[1])));
    } else if (IS("SetVolume") && n == 2) {
        snprintf(out, sizeof out, "%ld", (long)Java_model_PlayerNative_SetVolume(env, cls, atoi(args[0]), atoi(args[1])));
    } else if (IS("SetFrequencyPitchEx") && n == 2) {
        snprintf(out, sizeof out, "%ld", (long)Java_model_PlayerNative_SetFrequencyPitchEx(env, cls, atoi(args[0]), atof(args[1])));
    } else if (IS("SetDebug") && n == 1) {
        g_debug = parse_bool(args[0]);
        snprintf(out, sizeof out, "%d", RC_OK);
    } else {
        snprintf(out, sizeof out, "Unknown command: %.400s", name);
    }
#undef IS
    jstring r = reply != NULL ? (*env)->NewStringUTF(env, reply) : NULL;
    free(cmd);
    return r;
}
