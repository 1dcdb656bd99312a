/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c):
 * mix recording. It plays no sound; a recording is a 16-bit stereo PCM WAV file at the
 * stand-in's output rate covering the recorded span (start to close, pauses left out), holding
 * what the recorded channels would have played: for WAV files their samples at the channels'
 * positions and speeds, with volume and mute; silence for everything else.
 *
 * MixDown*: the master recording of the two channels named by MixDownsetup.
 * PlayerMixDown*: a recording of one channel.
 * Formats (MixDownqueryXMLDescription): only WAV, id 1.
 * Streaming (MixDownopenFileURL with a type other than -1): the stand-in connects to the server's
 * host and port, sends the source request (SOURCE with the mount, Basic login:password, the
 * broadcast's name, genre, station address and public flag) and, once the server answers 200,
 * sends the mix as it records it: a WAV header of open length, then the 16-bit PCM. It encodes
 * no MP3 or AAC, whatever format the caller asks for.
 */
#define _GNU_SOURCE
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>
#include "engine.h"

#define JFN(ret, name) JNIEXPORT ret JNICALL Java_model_PlayerNative_##name

#define FORMAT_WAV 1

typedef struct {
    FILE *f;
    char *path;
    int sock;                /* 1: f is a stream's socket to the server, else a file */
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

/* Sends all of p to the stream's server; 0 once the server stopped taking it. */
static int send_all(int fd, const void *p, size_t len)
{
    const char *b = p;
    while (len > 0) {
        ssize_t k = send(fd, b, len, MSG_NOSIGNAL);
        if (k <= 0)
            return 0;
        b += k;
        len -= (size_t)k;
    }
    return 1;
}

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
    if (frames < 0) {        /* a stream: open length */
        put32(h + 4, 0xFFFFFFFFu);
        put32(h + 40, 0xFFFFFFFFu - 36);
        send_all(fileno(f), h, 44);
        return;
    }
    fseek(f, 0, SEEK_SET);
    fwrite(h, 1, 44, f);
    fseek(f, 0, SEEK_END);
}

/* Makes f (a file, or with sock a stream's socket) the recorder's new, stopped output under
   path, which it takes over, and writes the WAV header. */
static void rec_attach(recorder_t *r, FILE *f, char *path, int sock)
{
    r->f = f;
    r->sock = sock;
    r->path = path;
    r->active = r->paused = 0;
    r->frames = 0;
    r->frac = 0;
    r->rms_l = r->rms_r = 0;
    write_header(f, sock ? -1 : 0);
}

static int rec_open(recorder_t *r, const char *path)
{
    FILE *f = fopen(path, "wb");
    if (f == NULL)
        return RC_IO;
    if (r->f != NULL)
        fclose(r->f);
    free(r->path);
    rec_attach(r, f, strdup(path), 0);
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
    /* little-endian hosts: x86_64, aarch64 */
    if (!r->sock)
        fwrite(pcm, sizeof(int16_t) * 2, (size_t)n, r->f);
    else if (!send_all(fileno(r->f), pcm, sizeof(int16_t) * 2 * (size_t)n)) {
        dbg("stream to %s: the server stopped taking the mix", r->path);
        r->active = 0;
    }
    r->frames += n;
    free(mix);
    free(pcm);
}

static int rec_close(recorder_t *r, double t)
{
    if (r->f == NULL)
        return RC_NOT_LOADED;
    rec_render(r, t);
    if (!r->sock)
        write_header(r->f, r->frames);
    int ok = fclose(r->f) == 0;
    dbg("recording %s closed: %lld frames", r->path, (long long)r->frames);
    r->f = NULL;
    r->sock = 0;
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

JFN(jstring, MixDownqueryXMLDescription)(JNIEnv *env, jclass cls)
{
    (void)cls;
    return (*env)->NewStringUTF(env,
        "<mixdownformats>"
        "<mixdownformat id=\"1\" default=\"true\"><name>wav</name><bitrates/><defaultbitrate>-1</defaultbitrate></mixdownformat>"
        "</mixdownformats>");
}

/* Base64 of in (the Basic login of the source request); out holds 4/3 of its length + 4. */
static void b64(const char *in, char *out)
{
    static const char A[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(in), o = 0;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t)(unsigned char)in[i] << 16;
        if (i + 1 < n) v |= (uint32_t)(unsigned char)in[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char)in[i + 2];
        out[o++] = A[v >> 18 & 63];
        out[o++] = A[v >> 12 & 63];
        out[o++] = i + 1 < n ? A[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? A[v & 63] : '=';
    }
    out[o] = 0;
}

/* Connects to the server at url (a host, "host:port", or an address with a scheme and a path;
   the port argument wins when > 0) and sends the source request. Returns the socket once the
   server answered 200, else -1. */
static int stream_connect(const char *url, int port, const char *mount, const char *login,
                          const char *pw, const char *name, const char *station,
                          const char *genre, int pub)
{
    const char *h = strstr(url, "://");
    h = h != NULL ? h + 3 : url;
    char host[256];
    size_t hn = strcspn(h, ":/");
    if (hn == 0 || hn >= sizeof host)
        return -1;
    memcpy(host, h, hn);
    host[hn] = 0;
    if (port <= 0 && h[hn] == ':')
        port = atoi(h + hn + 1);
    if (port <= 0 || port > 65535)
        return -1;
    char service[16];
    snprintf(service, sizeof service, "%d", port);
    struct addrinfo hints = { .ai_socktype = SOCK_STREAM }, *ai = NULL;
    if (getaddrinfo(host, service, &hints, &ai) != 0)
        return -1;
    int fd = -1;
    struct timeval tv = { 5, 0 };
    for (struct addrinfo *a = ai; a != NULL && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd < 0)
            continue;
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        if (connect(fd, a->ai_addr, a->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(ai);
    if (fd < 0)
        return -1;

    char user[512], auth[700], req[4096];
    snprintf(user, sizeof user, "%s:%s", login != NULL && login[0] ? login : "source", pw != NULL ? pw : "");
    b64(user, auth);
    int len = snprintf(req, sizeof req,
        "SOURCE %s%s HTTP/1.0\r\nAuthorization: Basic %s\r\nUser-Agent: engine stand-in\r\n"
        "Content-Type: audio/wav\r\nice-name: %s\r\nice-genre: %s\r\nice-url: %s\r\nice-public: %d\r\n",
        mount != NULL && mount[0] == '/' ? "" : "/", mount != NULL ? mount : "", auth,
        name != NULL ? name : "", genre != NULL ? genre : "", station != NULL ? station : "", pub ? 1 : 0);
    if (len > 0 && len < (int)sizeof req)
        len += snprintf(req + len, sizeof req - (size_t)len, "\r\n");
    char answer[1024];
    size_t got = 0;
    if (len <= 0 || len >= (int)sizeof req || !send_all(fd, req, (size_t)len)) {
        close(fd);
        return -1;
    }
    /* the answer's head, up to its empty line */
    while (got < sizeof answer - 1) {
        ssize_t k = recv(fd, answer + got, sizeof answer - 1 - got, 0);
        if (k <= 0)
            break;
        got += (size_t)k;
        answer[got] = 0;
        if (strstr(answer, "\r\n\r\n") != NULL || strstr(answer, "\n\n") != NULL)
            break;
    }
    answer[got] = 0;
    const char *sp = strncmp(answer, "HTTP/", 5) == 0 ? strchr(answer, ' ') : NULL;
    if (sp == NULL || atoi(sp + 1) != 200) {
        dbg("stream to %s:%d%s refused: %.80s", host, port, mount != NULL ? mount : "", answer);
        close(fd);
        return -1;
    }
    return fd;
}

/* url: the output file, or for a stream the server. format: a format id of the XML description
   (a stream sends PCM whatever it names). type -1 writes a file; any other type is a stream to a
   server (see the top of this file). */
JFN(jlong, MixDownopenFileURL)(JNIEnv *env, jclass cls, jstring url, jint format, jint bitrate,
                                jstring login, jstring password, jint type, jint port, jstring mount,
                                jstring name, jstring station, jstring genre, jboolean pub)
{
    (void)cls; (void)bitrate;
    char *p = jstr_dup(env, url);
    if (p == NULL || p[0] == 0) {
        free(p);
        return RC_BAD_CHANNEL;
    }
    if (type != -1) {
        pthread_mutex_lock(&g_lock);
        int busy = g_mix.f != NULL && g_mix.active;
        pthread_mutex_unlock(&g_lock);
        if (busy) {
            free(p);
            return RC_FAIL;
        }
        char *l = jstr_dup(env, login), *pw = jstr_dup(env, password), *m = jstr_dup(env, mount);
        char *n = jstr_dup(env, name), *st = jstr_dup(env, station), *g = jstr_dup(env, genre);
        int fd = stream_connect(p, port, m, l, pw, n, st, g, pub);
        free(l); free(pw); free(m); free(n); free(st); free(g);
        FILE *f = fd < 0 ? NULL : fdopen(fd, "wb");
        if (f == NULL) {
            if (fd >= 0)
                close(fd);
            free(p);
            return RC_IO;
        }
        pthread_mutex_lock(&g_lock);
        if (g_mix.f != NULL)
            rec_close(&g_mix, now_ms());
        rec_attach(&g_mix, f, p, 1);
        pthread_mutex_unlock(&g_lock);
        return RC_OK;
    }
    if (strncasecmp(p, "http://", 7) == 0 || strncasecmp(p, "https://", 8) == 0 || format != FORMAT_WAV) {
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
