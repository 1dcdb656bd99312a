/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c):
 * mix recording. It plays no sound; a recording is a 16-bit stereo PCM WAV file at the
 * stand-in's output rate covering the recorded span (start to close, pauses left out), holding
 * what the recorded channels would have played: for WAV files their samples at the channels'
 * positions and speeds, with volume and mute; silence for everything else.
 *
 * MixDown*: the master recording of the two channels named by MixDownsetup.
 * PlayerMixDown*: a recording of one channel.
 * Formats (MixDownqueryXMLDescription): only WAV, id 1. Streaming to a server is not available.
 */
#define _GNU_SOURCE
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include "engine.h"

#define JFN(ret, name) JNIEXPORT ret JNICALL Java_model_PlayerNative_##name

#define FORMAT_WAV 1

typedef struct {
    FILE *f;
    char *path;
    int active, paused;
    int nsrc, src[2];
    float gain, max_gain;
    double t_last;           /* clock time rendered up to */
    double frac;             /* fractional frame carried to the next tick */
    int64_t frames;
    double rms_l, rms_r;     /* of the last rendered block */
} recorder_t;

static recorder_t g_mix = { .gain = 1.0f, .max_gain = 1.0f, .src = { 1, 2 }, .nsrc = 2 };
static recorder_t g_chrec[MAX_CHANNELS];

static void put32(unsigned char *p, uint32_t v) { p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24; }
static void put16(unsigned char *p, uint16_t v) { p[0] = v; p[1] = v >> 8; }

static void write_header(FILE *f, int64_t frames)
{
    unsigned char h[44];
    uint32_t data = (uint32_t)(frames * 4);
    memcpy(h, "RIFF", 4);
    put32(h + 4, 36 + data);
    memcpy(h + 8, "WAVEfmt ", 8);
    put32(h + 16, 16);
    put16(h + 20, 1);                        /* PCM */
    put16(h + 22, 2);                        /* stereo */
    put32(h + 24, (uint32_t)g_out_rate);
    put32(h + 28, (uint32_t)g_out_rate * 4);
    put16(h + 32, 4);
    put16(h + 34, 16);
    memcpy(h + 36, "data", 4);
    put32(h + 40, data);
    fseek(f, 0, SEEK_SET);
    fwrite(h, 1, 44, f);
    fseek(f, 0, SEEK_END);
}

static int rec_open(recorder_t *r, const char *path)
{
    FILE *f = fopen(path, "wb");
    if (f == NULL)
        return RC_IO;
    if (r->f != NULL)
        fclose(r->f);
    free(r->path);
    r->f = f;
    r->path = strdup(path);
    r->active = r->paused = 0;
    r->frames = 0;
    r->frac = 0;
    r->rms_l = r->rms_r = 0;
    write_header(f, 0);
    return RC_OK;
}

/* Renders the time from t_last to t into the file (g_lock held). */
static void rec_render(recorder_t *r, double t)
{
    if (r->f == NULL || !r->active || r->paused) {
        r->t_last = t;
        return;
    }
    double dt = t - r->t_last;
    if (dt <= 0)
        return;
    double want = dt * g_out_rate / 1000.0 + r->frac;
    int n = (int)want;
    r->frac = want - n;
    r->t_last = t;
    if (n <= 0)
        return;
    float *mix = calloc((size_t)n * 2, sizeof(float));
    int16_t *pcm = malloc(sizeof(int16_t) * 2 * (size_t)n);
    if (mix == NULL || pcm == NULL) {
        free(mix);
        free(pcm);
        return;
    }
    for (int i = 0; i < r->nsrc; i++) {
        double pos, speed;
        if (!channel_motion(r->src[i], t, &pos, &speed) || speed == 0)
            continue;
        /* the span just played ends at pos */
        double p0 = pos - speed * dt;
        channel_render_add(r->src[i], p0, speed * 1000.0 / g_out_rate, n, mix, 1.0f);
    }
    float g = r->gain < r->max_gain ? r->gain : r->max_gain;
    double sl = 0, sr = 0;
    for (int i = 0; i < 2 * n; i++) {
        float v = mix[i] * g;
        if (v > 1) v = 1;
        if (v < -1) v = -1;
        if (i & 1) sr += (double)v * v; else sl += (double)v * v;
        pcm[i] = (int16_t)lrintf(v * 32767.0f);
    }
    r->rms_l = sqrt(sl / n);
    r->rms_r = sqrt(sr / n);
    fwrite(pcm, sizeof(int16_t) * 2, (size_t)n, r->f);   /* little-endian hosts: x86_64, aarch64 */
    r->frames += n;
    free(mix);
    free(pcm);
}

static int rec_close(recorder_t *r, double t)
{
    if (r->f == NULL)
        return RC_NOT_LOADED;
    rec_render(r, t);
    write_header(r->f, r->frames);
    int ok = fclose(r->f) == 0;
    dbg("recording %s closed: %lld frames", r->path, (long long)r->frames);
    r->f = NULL;
    r->active = r->paused = 0;
    r->rms_l = r->rms_r = 0;
    free(r->path);
    r->path = NULL;
    return ok ? RC_OK : RC_IO;
}

void recorders_tick(double t)
{
    rec_render(&g_mix, t);
    for (int i = 0; i < MAX_CHANNELS; i++)
        if (g_chrec[i].f != NULL)
            rec_render(&g_chrec[i], t);
}

void recorders_close_all(void)
{
    double t = now_ms();
    rec_close(&g_mix, t);
    for (int i = 0; i < MAX_CHANNELS; i++)
        rec_close(&g_chrec[i], t);
}

/* ---- the master recording ----------------------------------------------------------------- */

/* The two channels the recording mixes. */
JFN(jlong, MixDownsetup)(JNIEnv *env, jclass cls, jint left, jint right)
{
    (void)env; (void)cls;
    if (left < 0 || left >= MAX_CHANNELS || right < 0 || right >= MAX_CHANNELS)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    g_mix.src[0] = left;
    g_mix.src[1] = right;
    g_mix.nsrc = left == right ? 1 : 2;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jstring, MixDownqueryFormats)(JNIEnv *env, jclass cls) { (void)cls; return (*env)->NewStringUTF(env, "wav"); }
/* WAV has no bitrates. */
JFN(jstring, MixDownqueryBitrates)(JNIEnv *env, jclass cls) { (void)cls; return (*env)->NewStringUTF(env, ""); }

JFN(jstring, MixDownqueryXMLDescription)(JNIEnv *env, jclass cls)
{
    (void)cls;
    return (*env)->NewStringUTF(env,
        "<mixdownformats>"
        "<mixdownformat id=\"1\" default=\"true\"><name>wav</name><bitrates/><defaultbitrate>-1</defaultbitrate></mixdownformat>"
        "</mixdownformats>");
}

/* url: the output file. format: a format id of the XML description. type -1 writes a file; any
   other type, or an http URL, is a stream to a server, which the stand-in can't send. */
JFN(jlong, MixDownopenFileURL)(JNIEnv *env, jclass cls, jstring url, jint format, jint bitrate,
                                jstring login, jstring password, jint type, jint port, jstring mount,
                                jstring name, jstring station, jstring genre, jboolean pub)
{
    (void)cls; (void)bitrate; (void)login; (void)password; (void)port; (void)mount; (void)name;
    (void)station; (void)genre; (void)pub;
    char *p = jstr_dup(env, url);
    if (p == NULL || p[0] == 0) {
        free(p);
        return RC_BAD_CHANNEL;
    }
    if (type != -1 || strncasecmp(p, "http://", 7) == 0 || strncasecmp(p, "https://", 8) == 0 || format != FORMAT_WAV) {
        free(p);
        return RC_UNSUPPORTED;
    }
    pthread_mutex_lock(&g_lock);
    int rc = g_mix.f != NULL && g_mix.active ? RC_FAIL : rec_open(&g_mix, p);
    pthread_mutex_unlock(&g_lock);
    free(p);
    return rc;
}

/* maxAmplification caps targetGain; both are linear factors (1.0 = unchanged). */
JFN(jlong, MixDownsetGain)(JNIEnv *env, jclass cls, jfloat max_amp, jfloat target)
{
    (void)env; (void)cls;
    if (max_amp < 0 || target < 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    g_mix.max_gain = max_amp;
    g_mix.gain = target;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, MixDownstart)(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    pthread_mutex_lock(&g_lock);
    int rc = RC_NOT_LOADED;
    if (g_mix.f != NULL) {
        if (!g_mix.active || g_mix.paused)
            g_mix.t_last = now_ms();
        g_mix.active = 1;
        g_mix.paused = 0;
        rc = RC_OK;
    }
    pthread_mutex_unlock(&g_lock);
    return rc;
}

/* Pauses a running recording, resumes a paused one; the paused time is not recorded. */
JFN(jlong, MixDownpause)(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    pthread_mutex_lock(&g_lock);
    int rc = RC_NOT_LOADED;
    if (g_mix.f != NULL && g_mix.active) {
        double t = now_ms();
        rec_render(&g_mix, t);
        g_mix.paused = !g_mix.paused;
        g_mix.t_last = t;
        rc = RC_OK;
    }
    pthread_mutex_unlock(&g_lock);
    return rc;
}

JFN(jlong, MixDownclose)(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    pthread_mutex_lock(&g_lock);
    int rc = rec_close(&g_mix, now_ms());
    pthread_mutex_unlock(&g_lock);
    return rc;
}

/* Levels of the recorded signal, 0..13125 (the recording meters take them without offset). */
JFN(jlong, MixDowngetLevels)(JNIEnv *env, jclass cls, jobject buf, jint n)
{
    (void)cls; (void)n;
    pthread_mutex_lock(&g_lock);
    int rec = g_mix.f != NULL && g_mix.active && !g_mix.paused;
    double l = rec ? g_mix.rms_l : 0, r = rec ? g_mix.rms_r : 0;
    pthread_mutex_unlock(&g_lock);
    ibuf_put(env, buf, 0, level_value(l) - LEVEL_OFFSET);
    ibuf_put(env, buf, 1, level_value(r) - LEVEL_OFFSET);
    return rec ? RC_OK : RC_NOT_LOADED;
}

/* ---- one channel's recording -------------------------------------------------------------- */

/* flag, flag2: the bitrate and its maximum of the callers; a WAV file has neither. */
JFN(jlong, PlayerMixDownopenFile)(JNIEnv *env, jclass cls, jint ch, jstring file, jint flag, jint flag2)
{
    (void)cls; (void)flag; (void)flag2;
    if (ch < 0 || ch >= MAX_CHANNELS)
        return RC_BAD_CHANNEL;
    char *p = jstr_dup(env, file);
    if (p == NULL || p[0] == 0) {
        free(p);
        return RC_BAD_CHANNEL;
    }
    pthread_mutex_lock(&g_lock);
    recorder_t *r = &g_chrec[ch];
    int rc = rec_open(r, p);
    r->nsrc = 1;
    r->src[0] = ch;
    r->gain = r->max_gain = 1.0f;
    pthread_mutex_unlock(&g_lock);
    free(p);
    return rc;
}

JFN(jlong, PlayerMixDownstart)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    if (ch < 0 || ch >= MAX_CHANNELS)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    recorder_t *r = &g_chrec[ch];
    int rc = RC_NOT_LOADED;
    if (r->f != NULL) {
        r->t_last = now_ms();
        r->active = 1;
        r->paused = 0;
        rc = RC_OK;
    }
    pthread_mutex_unlock(&g_lock);
    return rc;
}

JFN(jlong, PlayerMixDownclose)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    if (ch < 0 || ch >= MAX_CHANNELS)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    int rc = rec_close(&g_chrec[ch], now_ms());
    pthread_mutex_unlock(&g_lock);
    return rc;
}
