/*
 * STAND-IN for the native audio engine behind model.PlayerNative (the Java class declares 144
 * native methods; this library gives a JNI function to each one Java code calls). It is not the
 * engine: it plays no sound and drives no device. It keeps each channel's state the way the Java
 * callers use it (the file loaded, playing or paused, a position that advances with the wall clock
 * and the pitch, volume, gain, EQ, kills, filters, loops, cue points, sampler slots) and answers
 * the getters from that state. For PCM WAV files it reads the samples: length, levels around the
 * position, waveform columns, BPM and beat grid. Other formats load, with what it can't read
 * reported as an error code. It calls back into Java (PlayerNative.NotificationCallback,
 * PlayerNative.updateBeatList, NativeSwingSetter.setValue) from its own clock thread attached to
 * the JVM, or from the caller's thread for the analysis calls. Mix recording writes a WAV file of
 * the recorded span.
 * Licence answers always refuse (queries.c); nothing in it can be set to pass them.
 *
 * Files: PlayerNative.c (this: library set-up, clock thread, channels, sampler, file handles,
 * analysis calls), queries.c (Command, device lists, licence refusals, effects and other
 * setters), mixdown.c (recording), wav.c and wavanalysis.c (WAV reading and analysis),
 * jnihelp.c (JNI helpers). Built by build.sh.
 */
#define _GNU_SOURCE
#include <errno.h>
#include <math.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>
#include "engine.h"

JavaVM *g_vm;
pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
int g_out_rate = 44100;
int g_debug;

static int g_initialized;
static int g_beat_sensitivity = 3;
static double g_min_bpm = 80, g_max_bpm = 160;   /* setupBeatOptions; BpmRange.BPM_STANDARD */

static jclass    g_pn_class;                      /* model.PlayerNative */
static jmethodID g_notify_cb, g_beatlist_cb;

/* notification ids, as NotificationType.fromId reads them */
#define NOTIFY_END_OF_TRACK 1
#define NOTIFY_LOOP_RESTART 2

enum { KIND_NONE, KIND_WAV, KIND_OTHER, KIND_RECORD };

typedef struct {
    int kind;
    char *path;
    wav_t wav;
    double length_ms;            /* < 0: unknown (not a PCM WAV) */
    int device, monitor_device;

    int playing;
    double pos;                  /* ms */
    double t_upd;                /* clock time pos was computed at */

    double pitch_pct;            /* SetFrequencyPitchEx, 100 = normal speed */
    int stretch;                 /* SetTimeStretcher, 5000 = normal tempo, 10000 - percent*50 */
    float key_shift;             /* SetPitchShifter factor */
    int reverse, scratch;
    int vinyl;                   /* virtual vinyl: the platter is driven by setVirtualVelocity */
    double vt_mode, vt_inertia;  /* 0 held, 1 turning with the motor */

    int volume, volume_monitor, mute, mute_monitor, gain, pan;
    int eq_high, eq_mid, eq_low;
    float eq_bandwidth;
    int cutoff, resonance, hp_cutoff, hp_resonance, lowpass_on, highpass_on;
    int flanger_on; float flanger[4];
    int echo_on; double echo[4];
    int frame_search_len;
    long snippet_time, snippet_prev;

    long loop_start, loop_end;   /* ms */
    int loop_on, loop_silent;

    /* BPM and beats from the background analysis of a WAV file */
    unsigned gen;                /* changes with every load, so stale analyses are dropped */
    int analysis;                /* 0 none, 1 running, 2 done */
    int analysis_pct;
    float bpm;
    double *beats;
    int nbeats;
    int track_requested;         /* startBeatTracking asked for the beat list */
    double track_last_report;

    /* render cache for the recorder */
    int64_t cache_first, cache_n;
    float *cache;
} channel_t;

typedef struct {
    int kind;
    char *path;
    wav_t wav;
    double length_ms;
    int playing, loop;
    double pos, t_upd;
    int volume;
    float pitch;
} slot_t;

typedef struct {
    int used;
    char *path;
    int kind;
    wav_t wav;
} handle_t;

static channel_t g_ch[MAX_CHANNELS];
static slot_t    g_slot[MAX_SLOTS];
static handle_t  g_handle[MAX_HANDLES];
static int       g_sampler_device = -1;

typedef struct { int ch, type; long value; } event_t;
static event_t g_events[256];
static int g_nevents;

/* ------------------------------------------------------------------------------------------ */

double now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

void dbg(const char *fmt, ...)
{
    if (!g_debug && getenv("STANDIN_ENGINE_DEBUG") == NULL)
        return;
    va_list ap;
    va_start(ap, fmt);
    fprintf(stderr, "[engine stand-in] ");
    vfprintf(stderr, fmt, ap);
    fprintf(stderr, "\n");
    va_end(ap);
}

static void push_event(int ch, int type, long value)
{
    if (g_nevents < (int)(sizeof g_events / sizeof g_events[0]))
        g_events[g_nevents++] = (event_t){ ch, type, value };
}

static void channel_defaults(channel_t *c)
{
    memset(c, 0, sizeof *c);
    c->pitch_pct = 100;
    c->stretch = 5000;
    c->key_shift = 1.0f;
    c->vt_mode = 1.0;
    c->volume = c->volume_monitor = 127;
    c->gain = 100;
    c->eq_high = c->eq_mid = c->eq_low = 5000;
    c->cutoff = 10000;
    c->frame_search_len = 100;
    c->wav.fd = -1;
    c->cache_first = -1;
}

static void slot_defaults(slot_t *s)
{
    memset(s, 0, sizeof *s);
    s->volume = 100;
    s->pitch = 1.0f;
    s->wav.fd = -1;
}

static channel_t *chan(int ch)
{
    return (ch >= 0 && ch < MAX_CHANNELS) ? &g_ch[ch] : NULL;
}

/* ms of track per ms of time while playing */
static double channel_speed(const channel_t *c)
{
    double s = c->pitch_pct / 100.0 * ((10000 - c->stretch) / 5000.0);
    s *= c->vt_mode; /* the VT mode holds or slows the platter with virtual vinyl on or off */
    if (c->reverse)
        s = -s;
    return s;
}

/* Brings the channel's position up to time t; queues end-of-track and loop notifications. */
static void advance(int ch, double t)
{
    channel_t *c = &g_ch[ch];
    double dt = t - c->t_upd;
    c->t_upd = t;
    if (!c->playing || c->kind == KIND_NONE || dt <= 0)
        return;
    double speed = channel_speed(c);
    c->pos += dt * speed;
    if (c->loop_on && c->loop_end > c->loop_start && speed > 0 && c->pos >= c->loop_end) {
        double span = (double)(c->loop_end - c->loop_start);
        c->pos = c->loop_start + fmod(c->pos - c->loop_start, span);
        push_event(ch, NOTIFY_LOOP_RESTART, c->loop_start);
    }
    if (c->length_ms >= 0 && c->pos >= c->length_ms) {
        c->pos = c->length_ms;
        c->playing = 0;
        push_event(ch, NOTIFY_END_OF_TRACK, (long)c->length_ms);
    }
    if (c->pos < 0)
        c->pos = 0;
}

static void advance_slot(int n, double t)
{
    slot_t *s = &g_slot[n];
    double dt = t - s->t_upd;
    s->t_upd = t;
    if (!s->playing || s->kind == KIND_NONE || dt <= 0)
        return;
    s->pos += dt * s->pitch;
    if (s->length_ms >= 0 && s->pos >= s->length_ms) {
        if (s->loop && s->length_ms > 0) {
            s->pos = fmod(s->pos, s->length_ms);
        } else {
            s->pos = s->length_ms;
            s->playing = 0;
        }
    }
}

int channel_motion(int ch, double t, double *pos_ms, double *speed)
{
    channel_t *c = chan(ch);
    if (c != NULL)
        advance(ch, t);
    if (c == NULL || c->kind == KIND_NONE) {
        *pos_ms = 0;
        *speed = 0;
        return 0;
    }
    *pos_ms = c->pos;
    *speed = c->playing ? channel_speed(c) : 0;
    return 1;
}

/* The channel's output factor: volume (0..127), gain (percent), EQ and the cut-off filters. The
   stand-in has no filter bands: each EQ band carries a third of the signal (5000 flat, 10000
   double, 0 killed); a low-pass passes cutoff/10000 of it (SetCutOff 0..10000), a high-pass
   1 - cutoff/5000 (SetHighPassCutOff 0..5000). */
static double out_factor(const channel_t *c)
{
    double f = c->volume / 127.0 * c->gain / 100.0 * (c->eq_low + c->eq_mid + c->eq_high) / 15000.0;
    if (c->lowpass_on)
        f *= fmin(1.0, fmax(0.0, c->cutoff / 10000.0));
    if (c->highpass_on)
        f *= fmax(0.0, 1.0 - c->hp_cutoff / 5000.0);
    return f;
}

/* Nearest-neighbour render of a WAV channel, with its volume, gain, EQ and mute, added into out. */
void channel_render_add(int ch, double p0_ms, double ms_per_frame, int n, float *out, float gain)
{
    channel_t *c = chan(ch);
    if (c == NULL || c->kind != KIND_WAV || c->mute || n <= 0)
        return;
    float vol = gain * (float)out_factor(c);
    const int64_t CN = 8192;
    if (c->cache == NULL && (c->cache = malloc(sizeof(float) * 2 * CN)) == NULL)
        return;
    for (int i = 0; i < n; i++) {
        double t = p0_ms + i * ms_per_frame;
        if (t < 0 || t >= c->length_ms)
            continue;
        int64_t f = (int64_t)(t * c->wav.rate / 1000.0);
        if (c->cache_first < 0 || f < c->cache_first || f >= c->cache_first + c->cache_n) {
            c->cache_first = f;
            c->cache_n = CN;
            wav_read_stereo(&c->wav, f, CN, c->cache);
        }
        const float *s = c->cache + 2 * (f - c->cache_first);
        out[2 * i] += s[0] * vol;
        out[2 * i + 1] += s[1] * vol;
    }
}

/* ---- calls into Java ---------------------------------------------------------------------- */

static void deliver_events(JNIEnv *env, event_t *ev, int n)
{
    for (int i = 0; i < n; i++) {
        dbg("notify channel %d type %d value %ld", ev[i].ch, ev[i].type, ev[i].value);
        (*env)->CallStaticIntMethod(env, g_pn_class, g_notify_cb, (jint)ev[i].ch, (jint)ev[i].type, (jlong)ev[i].value);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
    }
}

static void deliver_beats(JNIEnv *env, int ch, int finished, const double *beats, int n, double pct)
{
    jobject list = new_beat_list(env, beats, n);
    (*env)->CallStaticIntMethod(env, g_pn_class, g_beatlist_cb, (jint)ch, (jboolean)(finished ? JNI_TRUE : JNI_FALSE), list, (jdouble)pct);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    if (list != NULL)
        (*env)->DeleteLocalRef(env, list);
}

typedef struct { int ch, finished; double pct; double *beats; int n; } beat_delivery_t;

/* The clock: every 20 ms it advances channels and slots, feeds the recorders, and hands queued
   notifications and requested beat lists to Java (never while holding g_lock). */
static void *clock_thread(void *arg)
{
    (void)arg;
    JNIEnv *env = NULL;
    JavaVMAttachArgs aa = { JNI_VERSION_1_6, "engine stand-in clock", NULL };
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, &aa) != JNI_OK)
        return NULL;
    event_t ev[256];
    beat_delivery_t bd[MAX_CHANNELS];
    for (;;) {
        usleep(20000);
        int nev, nbd = 0;
        pthread_mutex_lock(&g_lock);
        double t = now_ms();
        for (int i = 0; i < MAX_CHANNELS; i++)
            advance(i, t);
        for (int i = 0; i < MAX_SLOTS; i++)
            advance_slot(i, t);
        recorders_tick(t);
        nev = g_nevents;
        memcpy(ev, g_events, sizeof(event_t) * (size_t)nev);
        g_nevents = 0;
        for (int i = 0; i < MAX_CHANNELS; i++) {
            channel_t *c = &g_ch[i];
            if (!c->track_requested || t - c->track_last_report < 250)
                continue; /* reports, the finished list too, come 250 ms apart, the first 250 ms
                             after the request, as a deck's load has shown its track by then */
            if (c->kind != KIND_WAV || c->analysis == 2) {
                bd[nbd].ch = i;
                bd[nbd].finished = 1;
                bd[nbd].pct = 100;
                bd[nbd].n = c->kind == KIND_WAV ? c->nbeats : 0;
                bd[nbd].beats = NULL;
                if (bd[nbd].n > 0 && (bd[nbd].beats = malloc(sizeof(double) * (size_t)bd[nbd].n)) != NULL)
                    memcpy(bd[nbd].beats, c->beats, sizeof(double) * (size_t)bd[nbd].n);
                else
                    bd[nbd].n = 0;
                nbd++;
                c->track_requested = 0;
            } else {
                c->track_last_report = t;
                bd[nbd++] = (beat_delivery_t){ i, 0, c->analysis_pct, NULL, 0 };
            }
        }
        pthread_mutex_unlock(&g_lock);
        if (g_pn_class != NULL && (nev > 0 || nbd > 0) && (*env)->PushLocalFrame(env, 64) == 0) {
            deliver_events(env, ev, nev);
            for (int i = 0; i < nbd; i++)
                deliver_beats(env, bd[i].ch, bd[i].finished, bd[i].beats, bd[i].n, bd[i].pct);
            (*env)->PopLocalFrame(env, NULL);
        }
        for (int i = 0; i < nbd; i++)
            free(bd[i].beats);
    }
    return NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void)reserved;
    g_vm = vm;
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    for (int i = 0; i < MAX_CHANNELS; i++)
        channel_defaults(&g_ch[i]);
    for (int i = 0; i < MAX_SLOTS; i++)
        slot_defaults(&g_slot[i]);
    jni_cache_init(env);
    jclass c = (*env)->FindClass(env, "model/PlayerNative");
    if (c != NULL) {
        g_notify_cb = (*env)->GetStaticMethodID(env, c, "NotificationCallback", "(IIJ)I");
        g_beatlist_cb = (*env)->GetStaticMethodID(env, c, "updateBeatList", "(IZLjava/util/ArrayList;D)I");
        if (g_notify_cb != NULL && g_beatlist_cb != NULL)
            g_pn_class = (jclass)(*env)->NewGlobalRef(env, c);
    }
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionClear(env);
    if (g_pn_class == NULL)
        fprintf(stderr, "[engine stand-in] model.PlayerNative callbacks not found: no notifications\n");
    pthread_t th;
    pthread_attr_t at;
    pthread_attr_init(&at);
    pthread_attr_setdetachstate(&at, PTHREAD_CREATE_DETACHED);
    pthread_create(&th, &at, clock_thread, NULL);
    pthread_attr_destroy(&at);
    return JNI_VERSION_1_6;
}

/* ---- engine set-up ------------------------------------------------------------------------ */

#define JFN(ret, name) JNIEXPORT ret JNICALL Java_model_PlayerNative_##name

static jlong init_engine(int rate)
{
    pthread_mutex_lock(&g_lock);
    if (rate >= 8000 && rate <= 192000)
        g_out_rate = rate;
    g_initialized = 1;
    pthread_mutex_unlock(&g_lock);
    dbg("initialised, stand-in output at %d Hz (no sound)", g_out_rate);
    return RC_OK;
}

JFN(jlong, InitPlayer)(JNIEnv *env, jclass cls) { (void)env; (void)cls; return init_engine(0); }
/* The third argument carries the output frequency (PlayerNative.initAudioEngine). */
JFN(jlong, InitPlayer4)(JNIEnv *env, jclass cls, jint out, jint mixerQuality, jint frequency, jint tsQuality)
{ (void)env; (void)cls; (void)out; (void)mixerQuality; (void)tsQuality; return init_engine(frequency); }

static void unload_channel(channel_t *c);

JFN(jlong, CleanupPlayer)(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    pthread_mutex_lock(&g_lock);
    recorders_close_all();
    for (int i = 0; i < MAX_CHANNELS; i++) {
        g_ch[i].playing = 0;
        g_ch[i].track_requested = 0;
    }
    for (int i = 0; i < MAX_SLOTS; i++)
        g_slot[i].playing = 0;
    g_initialized = 0;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, SetDebug)(JNIEnv *env, jclass cls, jboolean debug) { (void)env; (void)cls; g_debug = debug; return RC_OK; }

/* ---- beat options and beat tracking ------------------------------------------------------- */

JFN(jlong, setupBeatOptions)(JNIEnv *env, jclass cls, jint sensitivity, jfloat minBpm, jfloat maxBpm)
{
    (void)env; (void)cls;
    if (minBpm < 0 || (maxBpm > 0 && maxBpm < minBpm))
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    g_beat_sensitivity = sensitivity;
    g_min_bpm = minBpm;
    g_max_bpm = maxBpm;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

typedef struct { int ch; unsigned gen; char *path; double min_bpm, max_bpm; } analysis_job_t;

static int analysis_progress(void *ctx, int pct)
{
    analysis_job_t *job = ctx;
    int stale;
    pthread_mutex_lock(&g_lock);
    stale = g_ch[job->ch].gen != job->gen;
    if (!stale)
        g_ch[job->ch].analysis_pct = pct;
    pthread_mutex_unlock(&g_lock);
    return stale;
}

static void *analysis_thread(void *arg)
{
    analysis_job_t *job = arg;
    wav_t w;
    beat_result_t res = { 0, NULL, 0 };
    if (wav_open(job->path, &w)) {
        wav_beats(&w, 0, 0, job->min_bpm, job->max_bpm, &res, analysis_progress, job, 0, 100);
        wav_close(&w);
    }
    pthread_mutex_lock(&g_lock);
    channel_t *c = &g_ch[job->ch];
    if (c->gen == job->gen) {
        free(c->beats);
        c->beats = res.beats_ms;
        c->nbeats = res.nbeats;
        c->bpm = (float)res.bpm;
        c->analysis = 2;
        c->analysis_pct = 100;
        res.beats_ms = NULL;
        dbg("channel %d: %.2f BPM, %d beats", job->ch, res.bpm, res.nbeats);
    }
    pthread_mutex_unlock(&g_lock);
    beat_result_free(&res);
    free(job->path);
    free(job);
    return NULL;
}

/* with g_lock held */
static void start_analysis(int ch)
{
    channel_t *c = &g_ch[ch];
    analysis_job_t *job = malloc(sizeof *job);
    if (job == NULL)
        return;
    job->ch = ch;
    job->gen = ++c->gen;
    job->path = strdup(c->path);
    job->min_bpm = g_min_bpm;
    job->max_bpm = g_max_bpm;
    c->analysis = 1;
    c->analysis_pct = 0;
    pthread_t th;
    pthread_attr_t at;
    pthread_attr_init(&at);
    pthread_attr_setdetachstate(&at, PTHREAD_CREATE_DETACHED);
    if (pthread_create(&th, &at, analysis_thread, job) != 0) {
        c->analysis = 0;
        free(job->path);
        free(job);
    }
    pthread_attr_destroy(&at);
}

/* Hands the channel's beat list to updateBeatList from the clock thread: progress while the
   analysis runs, then the finished list. restart drops an earlier result and analyses again. */
JFN(jlong, startBeatTracking)(JNIEnv *env, jclass cls, jint ch, jboolean restart)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    if (c->kind == KIND_NONE) {
        pthread_mutex_unlock(&g_lock);
        return RC_NOT_LOADED;
    }
    if (c->kind == KIND_WAV && (restart || c->analysis == 0)) {
        free(c->beats);
        c->beats = NULL;
        c->nbeats = 0;
        c->bpm = 0;
        start_analysis(ch);
    }
    if (!c->track_requested)
        c->track_last_report = now_ms();
    c->track_requested = 1;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

/* ---- channels: loading -------------------------------------------------------------------- */

static void unload_channel(channel_t *c)
{
    wav_close(&c->wav);
    free(c->path);
    c->path = NULL;
    c->kind = KIND_NONE;
    c->length_ms = -1;
    c->playing = 0;
    c->pos = 0;
    c->loop_on = 0;
    c->loop_start = c->loop_end = 0;
    free(c->beats);
    c->beats = NULL;
    c->nbeats = 0;
    c->bpm = 0;
    c->analysis = 0;
    c->track_requested = 0;
    c->gen++;
    c->cache_first = -1;
}

static int file_exists(const char *path)
{
    struct stat st;
    return path != NULL && stat(path, &st) == 0 && S_ISREG(st.st_mode);
}

/* A failed load leaves the channel empty, as the Java player assumes (it forgets its file then). */
static jlong load_failed(channel_t *c, jlong rc)
{
    pthread_mutex_lock(&g_lock);
    unload_channel(c);
    pthread_mutex_unlock(&g_lock);
    return rc;
}

static jlong load_channel(int ch, const char *path, int device, int monitor)
{
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    if (path == NULL || path[0] == 0)
        return RC_BAD_CHANNEL;
    int kind;
    wav_t w;
    if (strncmp(path, "record://", 9) == 0) {
        kind = KIND_RECORD;              /* a live input: the stand-in's input is silent */
    } else if (!file_exists(path)) {
        return load_failed(c, RC_NO_FILE);
    } else if (wav_open(path, &w)) {
        kind = KIND_WAV;
    } else if (is_supported_audio_name(path)) {
        kind = KIND_OTHER;
    } else {
        return load_failed(c, RC_UNREADABLE);
    }
    pthread_mutex_lock(&g_lock);
    unload_channel(c);
    c->kind = kind;
    c->path = strdup(path);
    c->device = device;
    c->monitor_device = monitor;
    c->t_upd = now_ms();
    if (kind == KIND_WAV) {
        c->wav = w;
        c->length_ms = wav_length_ms(&w);
        start_analysis(ch);
    }
    pthread_mutex_unlock(&g_lock);
    dbg("channel %d: loaded %s (%s, length %.0f ms)", ch, path,
        kind == KIND_WAV ? "PCM WAV" : kind == KIND_RECORD ? "input" : "unread format", c->length_ms);
    return RC_OK;
}

JFN(jlong, LoadUnicode)(JNIEnv *env, jclass cls, jint ch, jstring name, jint device, jint monitor)
{
    (void)cls;
    char *p = jstr_dup(env, name);
    jlong r = load_channel(ch, p, device, monitor);
    free(p);
    return r;
}

JFN(jlong, Load)(JNIEnv *env, jclass cls, jint ch, jbyteArray name, jint device, jint monitor)
{
    (void)cls;
    char *p = jbytes_dup(env, name);
    jlong r = load_channel(ch, p, device, monitor);
    free(p);
    return r;
}

JFN(jlong, Unload)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    int had = c->kind != KIND_NONE;
    unload_channel(c);
    pthread_mutex_unlock(&g_lock);
    return had ? RC_OK : RC_NOT_LOADED;
}

/* ---- channels: transport ------------------------------------------------------------------ */

/* Runs fn on a loaded channel brought up to now, under g_lock. */
#define WITH_LOADED(ch, body) do {                               \
        channel_t *c = chan(ch);                                 \
        if (c == NULL) return RC_BAD_CHANNEL;                    \
        pthread_mutex_lock(&g_lock);                             \
        if (c->kind == KIND_NONE) {                              \
            pthread_mutex_unlock(&g_lock);                       \
            return RC_NOT_LOADED;                                \
        }                                                        \
        advance(ch, now_ms());                                   \
        body                                                     \
        pthread_mutex_unlock(&g_lock);                           \
    } while (0)

/* Play(ch, true) starts or resumes, Play(ch, false) pauses. */
JFN(jlong, Play)(JNIEnv *env, jclass cls, jint ch, jboolean play)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        if (play && c->length_ms >= 0 && c->pos >= c->length_ms && !c->reverse)
            c->pos = 0;                  /* played to the end: start again */
        c->playing = play ? 1 : 0;
    });
    return RC_OK;
}

/* Stops and returns to the start. */
JFN(jlong, Stop)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        c->playing = 0;
        c->pos = 0;
    });
    return RC_OK;
}

JFN(jboolean, IsPlaying)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL)
        return JNI_FALSE;
    pthread_mutex_lock(&g_lock);
    advance(ch, now_ms());
    jboolean r = c->kind != KIND_NONE && c->playing ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&g_lock);
    return r;
}

JFN(jlong, GetPosition)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    if (c == NULL) {
        ibuf_put(env, buf, 0, 0);
        return RC_BAD_CHANNEL;
    }
    pthread_mutex_lock(&g_lock);
    advance(ch, now_ms());
    int loaded = c->kind != KIND_NONE;
    jint pos = loaded ? (jint)llround(c->pos) : 0;
    pthread_mutex_unlock(&g_lock);
    ibuf_put(env, buf, 0, pos);
    return loaded ? RC_OK : RC_NOT_LOADED;
}

JFN(jlong, SetPosition)(JNIEnv *env, jclass cls, jint ch, jint ms)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        double p = ms < 0 ? 0 : ms;
        if (c->length_ms >= 0 && p > c->length_ms)
            p = c->length_ms;
        c->pos = p;
    });
    return RC_OK;
}

JFN(jlong, GetLength)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    int kind = c->kind;
    double len = c->length_ms;
    pthread_mutex_unlock(&g_lock);
    if (kind == KIND_NONE)
        return RC_NOT_LOADED;
    if (len < 0)
        return RC_UNREADABLE;
    ibuf_put(env, buf, 0, (jint)llround(len));
    return RC_OK;
}

/* The loaded file's length in sample frames (the raw length). */
JFN(jlong, CalcSongLengthRaw)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    int kind = c->kind;
    int64_t frames = c->wav.frames;
    pthread_mutex_unlock(&g_lock);
    if (kind == KIND_NONE)
        return RC_NOT_LOADED;
    if (kind != KIND_WAV)
        return RC_UNREADABLE;
    ibuf_put(env, buf, 0, (jint)(frames > 0x7fffffff ? 0x7fffffff : frames));
    return RC_OK;
}

/* RMS of L and R over 50 ms at the position while playing, after volume, gain, EQ and mute. */
JFN(jlong, GetLevels)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    double l = 0, r = 0;
    int loaded = 0;
    if (c != NULL) {
        pthread_mutex_lock(&g_lock);
        advance(ch, now_ms());
        loaded = c->kind != KIND_NONE;
        if (c->kind == KIND_WAV && c->playing && !c->mute) {
            wav_levels_at(&c->wav, c->pos, 50, &l, &r);
            l *= out_factor(c);
            r *= out_factor(c);
        }
        pthread_mutex_unlock(&g_lock);
    }
    ibuf_put(env, buf, 0, level_value(l));
    ibuf_put(env, buf, 1, level_value(r));
    return c == NULL ? RC_BAD_CHANNEL : loaded ? RC_OK : RC_NOT_LOADED;
}

/* The master bus: the playing channels' levels summed by power, after the master volume and
   gain (silent while the master is muted). */
JFN(jlong, GetMasterLevels)(JNIEnv *env, jclass cls, jobject buf, jint n)
{
    (void)cls; (void)n;
    double pl = 0, pr = 0;
    pthread_mutex_lock(&g_lock);
    double t = now_ms();
    for (int i = 0; i < MAX_CHANNELS; i++) {
        channel_t *c = &g_ch[i];
        advance(i, t);
        if (c->kind == KIND_WAV && c->playing && !c->mute) {
            double l, r;
            wav_levels_at(&c->wav, c->pos, 50, &l, &r);
            double v = out_factor(c);
            pl += l * l * v * v;
            pr += r * r * v * v;
        }
    }
    double m = master_factor();
    pthread_mutex_unlock(&g_lock);
    ibuf_put(env, buf, 0, level_value(sqrt(pl) * m));
    ibuf_put(env, buf, 1, level_value(sqrt(pr) * m));
    return RC_OK;
}

/* The BPM of the loaded WAV file, 0 until its analysis is done or for other formats. */
JFN(jlong, GetBPM)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    if (c == NULL) {
        fbuf_put(env, buf, 0, 0);
        return RC_BAD_CHANNEL;
    }
    pthread_mutex_lock(&g_lock);
    int loaded = c->kind != KIND_NONE;
    float bpm = loaded ? c->bpm : 0;
    pthread_mutex_unlock(&g_lock);
    fbuf_put(env, buf, 0, bpm);
    return loaded ? RC_OK : RC_NOT_LOADED;
}

/* Frame search: a step of the given ms forward or back, then a snippet of the search length. */
JFN(jlong, FrameSearchForward)(JNIEnv *env, jclass cls, jint ch, jint step)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        c->pos += step;
        if (c->length_ms >= 0 && c->pos > c->length_ms)
            c->pos = c->length_ms;
    });
    return RC_OK;
}

JFN(jlong, FrameSearchBackward)(JNIEnv *env, jclass cls, jint ch, jint step)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        c->pos -= step;
        if (c->pos < 0)
            c->pos = 0;
    });
    return RC_OK;
}

JFN(jlong, SetFrameSearchLength)(JNIEnv *env, jclass cls, jint ch, jint len)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL || len < 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    c->frame_search_len = len;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, AddPlaybackSnippet)(JNIEnv *env, jclass cls, jint ch, jlong time, jlong prevTime)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        c->snippet_time = (long)time;
        c->snippet_prev = (long)prevTime;
    });
    return RC_OK;
}

/* ---- channels: speed ---------------------------------------------------------------------- */

/* All speed changes first bring the position up to now, so the old speed covers the time
   before the change. */
#define SPEED_SETTER(ch, body) do {                              \
        channel_t *c = chan(ch);                                 \
        if (c == NULL) return RC_BAD_CHANNEL;                    \
        pthread_mutex_lock(&g_lock);                             \
        advance(ch, now_ms());                                   \
        body                                                     \
        pthread_mutex_unlock(&g_lock);                           \
    } while (0)

/* Speed in percent, 100 = normal. */
JFN(jlong, SetFrequencyPitchEx)(JNIEnv *env, jclass cls, jint ch, jdouble percent)
{
    (void)env; (void)cls;
    if (percent < 0 || percent > 1000)
        return RC_BAD_CHANNEL;
    SPEED_SETTER(ch, { c->pitch_pct = percent; });
    return RC_OK;
}

/* 10000 - tempo percent * 50: 5000 is normal tempo, 0 double, 10000 standing. */
JFN(jlong, SetTimeStretcher)(JNIEnv *env, jclass cls, jint ch, jint value)
{
    (void)env; (void)cls;
    if (value < 0 || value > 10000)
        return RC_BAD_CHANNEL;
    SPEED_SETTER(ch, { c->stretch = value; });
    return RC_OK;
}

JFN(jlong, SetReverse)(JNIEnv *env, jclass cls, jint ch, jboolean reverse)
{
    (void)env; (void)cls;
    SPEED_SETTER(ch, { c->reverse = reverse ? 1 : 0; });
    return RC_OK;
}

JFN(jlong, SetScratchMode)(JNIEnv *env, jclass cls, jint ch, jboolean scratch)
{
    (void)env; (void)cls;
    SPEED_SETTER(ch, { c->scratch = scratch ? 1 : 0; });
    return RC_OK;
}

/* Key change factor (the pitch shifter): it changes no speed. */
JFN(jlong, SetPitchShifter)(JNIEnv *env, jclass cls, jint ch, jfloat factor)
{
    (void)env; (void)cls;
    if (factor <= 0)
        return RC_BAD_CHANNEL;
    SPEED_SETTER(ch, { c->key_shift = factor; });
    return RC_OK;
}

JFN(jlong, enableVirtualVinyl)(JNIEnv *env, jclass cls, jint ch, jboolean enable)
{
    (void)env; (void)cls;
    SPEED_SETTER(ch, { c->vinyl = enable ? 1 : 0; });
    return RC_OK;
}

/* Moves the platter (the jog wheel or the scratch panel) to the target position in ms; the time
   the move takes is not modelled. */
JFN(jlong, setVirtualVelocity)(JNIEnv *env, jclass cls, jint ch, jlong target, jdouble elapsed)
{
    (void)env; (void)cls; (void)elapsed;
    WITH_LOADED(ch, {
        double p = (double)target;
        if (p < 0)
            p = 0;
        if (c->length_ms >= 0 && p > c->length_ms)
            p = c->length_ms;
        c->pos = p;
    });
    return RC_OK;
}

/* 0: the platter is held, 1: it turns with the motor; values between slow it. */
JFN(jlong, setVirtualVTMode)(JNIEnv *env, jclass cls, jint ch, jdouble mode)
{
    (void)env; (void)cls;
    if (mode < 0)
        return RC_BAD_CHANNEL;
    SPEED_SETTER(ch, { c->vt_mode = mode; });
    return RC_OK;
}

JFN(jlong, setVirtualVTIntertia)(JNIEnv *env, jclass cls, jint ch, jdouble inertia)
{
    (void)env; (void)cls;
    SPEED_SETTER(ch, { c->vt_inertia = inertia; });
    return RC_OK;
}

/* ---- channels: loops ---------------------------------------------------------------------- */

JFN(jlong, SetLoopPoints)(JNIEnv *env, jclass cls, jint ch, jlong start, jlong end)
{
    (void)env; (void)cls;
    if (start < 0 || end < 0 || (end != 0 && end <= start))
        return RC_BAD_CHANNEL;
    WITH_LOADED(ch, {
        c->loop_start = (long)start;
        c->loop_end = (long)end;
    });
    return RC_OK;
}

JFN(jlong, SetLoop)(JNIEnv *env, jclass cls, jint ch, jboolean loop, jboolean silent)
{
    (void)env; (void)cls;
    WITH_LOADED(ch, {
        c->loop_on = loop ? 1 : 0;
        c->loop_silent = silent ? 1 : 0;
    });
    return RC_OK;
}

JFN(jboolean, IsLooping)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL)
        return JNI_FALSE;
    pthread_mutex_lock(&g_lock);
    jboolean r = c->kind != KIND_NONE && c->loop_on && c->loop_end > c->loop_start ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&g_lock);
    return r;
}

/* ---- channels: mixer ---------------------------------------------------------------------- */

#define CH_SET(ch, cond, body) do {                              \
        channel_t *c = chan(ch);                                 \
        if (c == NULL || !(cond)) return RC_BAD_CHANNEL;         \
        pthread_mutex_lock(&g_lock);                             \
        body                                                     \
        pthread_mutex_unlock(&g_lock);                           \
        return RC_OK;                                            \
    } while (0)

JFN(jlong, SetVolume)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0 && v <= 127, { c->volume = v; }); }
JFN(jlong, SetVolumeMonitor)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0 && v <= 127, { c->volume_monitor = v; }); }
JFN(jlong, SetMute)(JNIEnv *env, jclass cls, jint ch, jboolean b) { (void)env; (void)cls; CH_SET(ch, 1, { c->mute = b ? 1 : 0; }); }
JFN(jlong, SetMuteMonitor)(JNIEnv *env, jclass cls, jint ch, jboolean b) { (void)env; (void)cls; CH_SET(ch, 1, { c->mute_monitor = b ? 1 : 0; }); }
JFN(jlong, SetGain)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0, { c->gain = v; }); }
JFN(jlong, SetPan)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, 1, { c->pan = v; }); }
/* EQ bands 0..10000, 5000 flat, 0 killed */
JFN(jlong, SetEqHigh)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0 && v <= 10000, { c->eq_high = v; }); }
JFN(jlong, SetEqMid)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0 && v <= 10000, { c->eq_mid = v; }); }
JFN(jlong, SetEqLow)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0 && v <= 10000, { c->eq_low = v; }); }
JFN(jlong, SetEqBandWidth)(JNIEnv *env, jclass cls, jint ch, jfloat w) { (void)env; (void)cls; CH_SET(ch, w > 0, { c->eq_bandwidth = w; }); }
JFN(jlong, SetCutOff)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0, { c->cutoff = v; }); }
JFN(jlong, SetResonance)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0, { c->resonance = v; }); }
JFN(jlong, SetHighPassCutOff)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0, { c->hp_cutoff = v; }); }
JFN(jlong, SetHighPassResonance)(JNIEnv *env, jclass cls, jint ch, jint v) { (void)env; (void)cls; CH_SET(ch, v >= 0, { c->hp_resonance = v; }); }
JFN(jlong, EnableLowPass)(JNIEnv *env, jclass cls, jint ch, jboolean b) { (void)env; (void)cls; CH_SET(ch, 1, { c->lowpass_on = b ? 1 : 0; }); }
JFN(jlong, EnableHighPass)(JNIEnv *env, jclass cls, jint ch, jboolean b) { (void)env; (void)cls; CH_SET(ch, 1, { c->highpass_on = b ? 1 : 0; }); }
JFN(jlong, SetFlanger)(JNIEnv *env, jclass cls, jint ch, jboolean on, jfloat a, jfloat b, jfloat d, jfloat e)
{ (void)env; (void)cls; CH_SET(ch, 1, { c->flanger_on = on ? 1 : 0; c->flanger[0] = a; c->flanger[1] = b; c->flanger[2] = d; c->flanger[3] = e; }); }

/* Returns int, unlike its neighbours. */
JFN(jint, SetEcho)(JNIEnv *env, jclass cls, jint ch, jboolean on, jdouble a, jdouble b, jdouble d, jdouble e)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL || a < 0 || b < 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    c->echo_on = on ? 1 : 0;
    c->echo[0] = a; c->echo[1] = b; c->echo[2] = d; c->echo[3] = e;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, GetVolume)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    int v = c->volume;
    pthread_mutex_unlock(&g_lock);
    ibuf_put(env, buf, 0, v);
    return RC_OK;
}

JFN(jlong, GetVolumeMonitor)(JNIEnv *env, jclass cls, jint ch, jobject buf, jint n)
{
    (void)cls; (void)n;
    channel_t *c = chan(ch);
    if (c == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    int v = c->volume_monitor;
    pthread_mutex_unlock(&g_lock);
    ibuf_put(env, buf, 0, v);
    return RC_OK;
}

/* The stand-in has no output stream: the handle is the channel number + 1 while a file is
   loaded, 0 otherwise. */
JFN(jlong, GetChannelHandle)(JNIEnv *env, jclass cls, jint ch)
{
    (void)env; (void)cls;
    channel_t *c = chan(ch);
    if (c == NULL)
        return 0;
    pthread_mutex_lock(&g_lock);
    jlong h = c->kind != KIND_NONE ? ch + 1 : 0;
    pthread_mutex_unlock(&g_lock);
    return h;
}

/* ---- sampler ------------------------------------------------------------------------------ */

JFN(jlong, SetupSampler)(JNIEnv *env, jclass cls, jint device)
{
    (void)env; (void)cls;
    if (device < 0)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    g_sampler_device = device;
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

static slot_t *slot(int n)
{
    return (n >= 0 && n < MAX_SLOTS) ? &g_slot[n] : NULL;
}

static void unload_slot(slot_t *s)
{
    wav_close(&s->wav);
    free(s->path);
    s->path = NULL;
    s->kind = KIND_NONE;
    s->playing = 0;
    s->pos = 0;
    s->length_ms = -1;
}

static jlong load_sample(int n, const char *path)
{
    slot_t *s = slot(n);
    if (s == NULL)
        return RC_BAD_CHANNEL;
    if (path == NULL || !file_exists(path))
        return RC_NO_FILE;
    wav_t w;
    int kind;
    if (wav_open(path, &w))
        kind = KIND_WAV;
    else if (is_supported_audio_name(path))
        kind = KIND_OTHER;
    else
        return RC_UNREADABLE;
    pthread_mutex_lock(&g_lock);
    unload_slot(s);
    s->kind = kind;
    s->path = strdup(path);
    if (kind == KIND_WAV) {
        s->wav = w;
        s->length_ms = wav_length_ms(&w);
    }
    s->t_upd = now_ms();
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, LoadSampleUnicode)(JNIEnv *env, jclass cls, jint n, jstring name)
{
    (void)cls;
    char *p = jstr_dup(env, name);
    jlong r = load_sample(n, p);
    free(p);
    return r;
}

/* retry: the stand-in reads the file at once, so a retry changes nothing. */
JFN(jlong, LoadSampleAdvanced)(JNIEnv *env, jclass cls, jint n, jstring name, jboolean retry)
{
    (void)retry;
    return Java_model_PlayerNative_LoadSampleUnicode(env, cls, n, name);
}

#define WITH_SLOT(n, body) do {                                  \
        slot_t *s = slot(n);                                     \
        if (s == NULL) return RC_BAD_CHANNEL;                    \
        pthread_mutex_lock(&g_lock);                             \
        if (s->kind == KIND_NONE) {                              \
            pthread_mutex_unlock(&g_lock);                       \
            return RC_SLOT_EMPTY;                                \
        }                                                        \
        advance_slot(n, now_ms());                               \
        body                                                     \
        pthread_mutex_unlock(&g_lock);                           \
    } while (0)

/* PlaySample(n, false) plays from the position (from the start after an end), true stops. */
JFN(jlong, PlaySample)(JNIEnv *env, jclass cls, jint n, jboolean stop)
{
    (void)env; (void)cls;
    WITH_SLOT(n, {
        if (stop) {
            s->playing = 0;
        } else {
            if (s->length_ms >= 0 && s->pos >= s->length_ms)
                s->pos = 0;
            s->playing = 1;
        }
    });
    return RC_OK;
}

JFN(jlong, UnloadSample)(JNIEnv *env, jclass cls, jint n)
{
    (void)env; (void)cls;
    WITH_SLOT(n, { unload_slot(s); });
    return RC_OK;
}

JFN(jlong, SetSampleVolume)(JNIEnv *env, jclass cls, jint n, jint v)
{
    (void)env; (void)cls;
    if (v < 0)
        return RC_BAD_CHANNEL;
    WITH_SLOT(n, { s->volume = v; });
    return RC_OK;
}

/* true: loop */
JFN(jlong, SetSampleMode)(JNIEnv *env, jclass cls, jint n, jboolean loop)
{
    (void)env; (void)cls;
    WITH_SLOT(n, { s->loop = loop ? 1 : 0; });
    return RC_OK;
}

JFN(jlong, SetSamplePosition)(JNIEnv *env, jclass cls, jint n, jint ms)
{
    (void)env; (void)cls;
    WITH_SLOT(n, {
        double p = ms < 0 ? 0 : ms;
        if (s->length_ms >= 0 && p > s->length_ms)
            p = s->length_ms;
        s->pos = p;
    });
    return RC_OK;
}

JFN(jlong, SetSampleFrequencyPitch)(JNIEnv *env, jclass cls, jint n, jfloat factor)
{
    (void)env; (void)cls;
    if (factor < 0)
        return RC_BAD_CHANNEL;
    WITH_SLOT(n, { s->pitch = factor; });
    return RC_OK;
}

JFN(jlong, GetSamplePosition)(JNIEnv *env, jclass cls, jint n, jobject buf, jint len)
{
    (void)cls; (void)len;
    jint pos = 0;
    WITH_SLOT(n, { pos = (jint)llround(s->pos); });
    ibuf_put(env, buf, 0, pos);
    return RC_OK;
}

JFN(jlong, GetSampleLength)(JNIEnv *env, jclass cls, jint n, jobject buf)
{
    (void)cls;
    double len = -1;
    WITH_SLOT(n, { len = s->length_ms; });
    if (len < 0)
        return RC_UNREADABLE;
    ibuf_put(env, buf, 0, (jint)llround(len));
    return RC_OK;
}

/* ---- file handles and analysis ------------------------------------------------------------ */

JFN(jlong, OpenFileUnicode)(JNIEnv *env, jclass cls, jstring name)
{
    (void)cls;
    char *p = jstr_dup(env, name);
    if (p == NULL || !file_exists(p)) {
        free(p);
        return 0;
    }
    wav_t w;
    int kind = wav_open(p, &w) ? KIND_WAV : KIND_OTHER;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!g_handle[i].used) {
            g_handle[i].used = 1;
            g_handle[i].path = p;
            g_handle[i].kind = kind;
            if (kind == KIND_WAV)
                g_handle[i].wav = w;
            else
                g_handle[i].wav.fd = -1;
            pthread_mutex_unlock(&g_lock);
            return i + 1;
        }
    }
    pthread_mutex_unlock(&g_lock);
    if (kind == KIND_WAV)
        wav_close(&w);
    free(p);
    return 0;
}

static handle_t *handle(jlong h)
{
    if (h < 1 || h > MAX_HANDLES)
        return NULL;
    handle_t *x = &g_handle[h - 1];
    return x->used ? x : NULL;
}

JFN(jlong, CloseFile)(JNIEnv *env, jclass cls, jlong h)
{
    (void)env; (void)cls;
    pthread_mutex_lock(&g_lock);
    handle_t *x = handle(h);
    if (x == NULL) {
        pthread_mutex_unlock(&g_lock);
        return RC_NOT_LOADED;
    }
    wav_close(&x->wav);
    free(x->path);
    memset(x, 0, sizeof *x);
    pthread_mutex_unlock(&g_lock);
    return RC_OK;
}

JFN(jlong, GetSongLength)(JNIEnv *env, jclass cls, jlong h, jobject buf)
{
    (void)cls;
    pthread_mutex_lock(&g_lock);
    handle_t *x = handle(h);
    int kind = x ? x->kind : KIND_NONE;
    double len = x && kind == KIND_WAV ? wav_length_ms(&x->wav) : -1;
    pthread_mutex_unlock(&g_lock);
    if (kind == KIND_NONE)
        return RC_NOT_LOADED;
    if (kind != KIND_WAV)
        return RC_UNREADABLE;
    ibuf_put(env, buf, 0, (jint)llround(len));
    return RC_OK;
}

typedef struct { JNIEnv *env; jobject setter; jobject cancel; int last; } jprogress_t;

/* Progress to the NativeSwingSetter, and the caller's cancel flag (1 = stop). */
static int java_progress(void *ctx, int pct)
{
    jprogress_t *p = ctx;
    if (pct != p->last) {
        p->last = pct;
        setter_progress(p->env, p->setter, pct);
    }
    return p->cancel != NULL && ibuf_get(p->env, p->cancel, 0, 0) == 1;
}

/* Waveform columns of an open file: nbytes / 4 columns from position_ms, each ms_per_col wide
   (layout in wavanalysis.c). */
JFN(jlong, CalcWaveForm)(JNIEnv *env, jclass cls, jlong h, jlong position_ms, jobject target, jint nbytes, jdouble ms_per_col)
{
    (void)cls;
    pthread_mutex_lock(&g_lock);
    handle_t *x = handle(h);
    int kind = x ? x->kind : KIND_NONE;
    wav_t w = x ? x->wav : (wav_t){ .fd = -1 };
    pthread_mutex_unlock(&g_lock);
    if (kind == KIND_NONE)
        return RC_NOT_LOADED;
    if (kind != KIND_WAV)
        return RC_UNREADABLE;
    if (target == NULL || ms_per_col <= 0 || nbytes < 4)
        return RC_BAD_CHANNEL;
    unsigned char *dst = (*env)->GetDirectBufferAddress(env, target);
    jlong cap = (*env)->GetDirectBufferCapacity(env, target);
    if (dst == NULL || cap < 4)
        return RC_BAD_CHANNEL;
    int ncols = (int)((nbytes < cap ? nbytes : cap) / 4);
    return wav_waveform(&w, (double)position_ms, ms_per_col, ncols, dst, NULL, NULL, 0, 0);
}

/* Reads WaveAnalyzerOptions' fields and fills WaveAnalyzerResult's (see those classes). */
JFN(jlong, AnalyzeData)(JNIEnv *env, jclass cls, jobject setter, jobject cancel, jlong h,
                         jobject options, jobject result, jboolean mixdown)
{
    (void)cls; (void)mixdown;
    if (options == NULL || result == NULL)
        return RC_BAD_CHANNEL;
    pthread_mutex_lock(&g_lock);
    handle_t *x = handle(h);
    int kind = x ? x->kind : KIND_NONE;
    wav_t w = x ? x->wav : (wav_t){ .fd = -1 };
    pthread_mutex_unlock(&g_lock);
    if (kind == KIND_NONE)
        return RC_NOT_LOADED;
    if (kind != KIND_WAV)
        return RC_UNREADABLE;

    jclass oc = (*env)->GetObjectClass(env, options);
    jfieldID f_opt = (*env)->GetFieldID(env, oc, "options", "I");
    jfieldID f_min = (*env)->GetFieldID(env, oc, "minBPM", "I");
    jfieldID f_max = (*env)->GetFieldID(env, oc, "maxBPM", "I");
    jfieldID f_start = (*env)->GetFieldID(env, oc, "startCalcPositionMs", "I");
    jfieldID f_end = (*env)->GetFieldID(env, oc, "endCalcPositionMs", "I");
    jfieldID f_mpp = (*env)->GetFieldID(env, oc, "msPerPixel", "D");
    jclass rc = (*env)->GetObjectClass(env, result);
    jfieldID f_target = (*env)->GetFieldID(env, rc, "targetBuffer", "Ljava/nio/ByteBuffer;");
    jfieldID f_bpm = (*env)->GetFieldID(env, rc, "bpm", "D");
    jfieldID f_beats = (*env)->GetFieldID(env, rc, "beatEvents", "Ljava/util/ArrayList;");
    if (!f_opt || !f_min || !f_max || !f_start || !f_end || !f_mpp || !f_target || !f_bpm || !f_beats) {
        (*env)->ExceptionClear(env);
        return RC_BAD_CHANNEL;
    }
    int opts = (*env)->GetIntField(env, options, f_opt);
    double min_bpm = (*env)->GetIntField(env, options, f_min);
    double max_bpm = (*env)->GetIntField(env, options, f_max);
    double start_ms = (*env)->GetIntField(env, options, f_start);
    double end_ms = (*env)->GetIntField(env, options, f_end);
    double mpp = (*env)->GetDoubleField(env, options, f_mpp);

    jprogress_t prog = { env, setter, cancel, -1 };
    int want_wave = opts & 1, want_beats = opts & 2;
    int pct_wave_end = want_beats ? 40 : 100;
    int rc_ = RC_OK;
    if (want_wave) {
        jobject target = (*env)->GetObjectField(env, result, f_target);
        unsigned char *dst = target ? (*env)->GetDirectBufferAddress(env, target) : NULL;
        jlong cap = target ? (*env)->GetDirectBufferCapacity(env, target) : 0;
        if (dst == NULL || cap < 4 || mpp <= 0)
            return RC_BAD_CHANNEL;
        rc_ = wav_waveform(&w, start_ms, mpp, (int)(cap / 4), dst, java_progress, &prog, 0, pct_wave_end);
        if (rc_ != RC_OK)
            return rc_;
    }
    if (want_beats) {
        beat_result_t br;
        rc_ = wav_beats(&w, start_ms, end_ms, min_bpm, max_bpm, &br, java_progress, &prog, want_wave ? pct_wave_end : 0, 100);
        if (rc_ != RC_OK) {
            beat_result_free(&br);
            return rc_;
        }
        (*env)->SetDoubleField(env, result, f_bpm, br.bpm);
        jobject list = new_beat_list(env, br.beats_ms, br.nbeats);
        (*env)->SetObjectField(env, result, f_beats, list);
        beat_result_free(&br);
    }
    java_progress(&prog, 100);
    return RC_OK;
}

/* ---- whole-file calculations by name ------------------------------------------------------ */

static jlong song_length(const char *p, JNIEnv *env, jobject buf)
{
    if (p == NULL || !file_exists(p))
        return RC_NO_FILE;
    wav_t w;
    if (!wav_open(p, &w))
        return RC_UNREADABLE;
    double len = wav_length_ms(&w);
    wav_close(&w);
    ibuf_put(env, buf, 0, (jint)llround(len));
    return RC_OK;
}

JFN(jlong, CalcSongLength)(JNIEnv *env, jclass cls, jbyteArray name, jobject buf, jint n)
{
    (void)cls; (void)n;
    char *p = jbytes_dup(env, name);
    jlong r = song_length(p, env, buf);
    free(p);
    return r;
}

JFN(jlong, CalcSongLengthUnicode)(JNIEnv *env, jclass cls, jstring name, jobject buf, jint n)
{
    (void)cls; (void)n;
    char *p = jstr_dup(env, name);
    jlong r = song_length(p, env, buf);
    free(p);
    return r;
}

static jlong bpm_of(JNIEnv *env, const char *p, jobject out, jobject setter, jobject cancel, jobject list)
{
    if (p == NULL || !file_exists(p))
        return RC_NO_FILE;
    wav_t w;
    if (!wav_open(p, &w))
        return RC_UNREADABLE;
    pthread_mutex_lock(&g_lock);
    double lo = g_min_bpm, hi = g_max_bpm;
    pthread_mutex_unlock(&g_lock);
    jprogress_t prog = { env, setter, cancel, -1 };
    beat_result_t br;
    int rc_ = wav_beats(&w, 0, 0, lo, hi, &br, java_progress, &prog, 0, 100);
    wav_close(&w);
    if (rc_ == RC_OK) {
        fbuf_put(env, out, 0, (jfloat)br.bpm);
        if (list != NULL) {
            jobject beats = new_beat_list(env, br.beats_ms, br.nbeats);
            jclass lc = (*env)->GetObjectClass(env, list);
            jmethodID addAll = (*env)->GetMethodID(env, lc, "addAll", "(Ljava/util/Collection;)Z");
            if (addAll != NULL && beats != NULL)
                (*env)->CallBooleanMethod(env, list, addAll, beats);
            if ((*env)->ExceptionCheck(env))
                (*env)->ExceptionClear(env);
        }
    }
    beat_result_free(&br);
    return rc_;
}

/* sensitivity: the beat sensitivity the caller keeps; list, when given, receives the beats. */
JFN(jlong, CalcBPMUnicode)(JNIEnv *env, jclass cls, jstring name, jobject out, jint n, jobject setter,
                            jobject cancel, jint sensitivity, jobject list)
{
    (void)cls; (void)n; (void)sensitivity;
    char *p = jstr_dup(env, name);
    jlong r = bpm_of(env, p, out, setter, cancel, list);
    free(p);
    return r;
}

static jlong replay_gain_of(JNIEnv *env, const char *p, jobject out, jobject setter, jobject cancel)
{
    if (p == NULL || !file_exists(p))
        return RC_NO_FILE;
    wav_t w;
    if (!wav_open(p, &w))
        return RC_UNREADABLE;
    jprogress_t prog = { env, setter, cancel, -1 };
    float g = 0;
    int rc_ = wav_replay_gain(&w, &g, java_progress, &prog);
    wav_close(&w);
    if (rc_ == RC_OK)
        fbuf_put(env, out, 0, g);
    return rc_;
}

JFN(jlong, CalcReplayGainUnicode)(JNIEnv *env, jclass cls, jstring name, jobject out, jint n, jobject setter, jobject cancel)
{
    (void)cls; (void)n;
    char *p = jstr_dup(env, name);
    jlong r = replay_gain_of(env, p, out, setter, cancel);
    free(p);
    return r;
}

/* [0] first ms above the threshold, [1] last ms above it. */
int silence_of(const char *p, double db, int *start, int *end)
{
    if (p == NULL || !file_exists(p))
        return RC_NO_FILE;
    wav_t w;
    if (!wav_open(p, &w))
        return RC_UNREADABLE;
    int rc_ = wav_silence(&w, db, start, end, NULL, NULL);
    wav_close(&w);
    return rc_;
}

JFN(jlong, CalcSilenceDBUnicode)(JNIEnv *env, jclass cls, jstring name, jobject buf, jint n, jfloat db)
{
    (void)cls; (void)n;
    char *p = jstr_dup(env, name);
    int s = -1, e = -1;
    int r = silence_of(p, db, &s, &e);
    free(p);
    if (r == RC_OK) {
        ibuf_put(env, buf, 0, s);
        ibuf_put(env, buf, 1, e);
    }
    return r;
}
