/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c).
 * Shared declarations of the stand-in's parts. It plays no sound.
 */
#ifndef STANDIN_ENGINE_H
#define STANDIN_ENGINE_H

#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <sys/types.h>

/* ---- return codes (1 is success everywhere, as the Java callers test) ---- */
#define RC_OK             1
#define RC_FAIL          (-1)  /* generic failure, refused licence calls */
#define RC_BAD_CHANNEL   (-2)  /* channel or slot number out of range, bad argument */
#define RC_NO_FILE       (-3)  /* the file does not exist (LoadUnicode, LoadSample*) */
#define RC_NOT_LOADED    (-4)  /* nothing loaded on the channel / unknown file handle */
#define RC_UNREADABLE    (-5)  /* not a PCM WAV file: the value can't be read */
#define RC_CANCELLED     (-6)  /* the caller's cancel flag was raised */
#define RC_IO            (-7)  /* a file could not be written or read */
#define RC_UNSUPPORTED   (-8)  /* the stand-in has no such device or output (CD, video) */
#define RC_SLOT_EMPTY    (-24) /* the sampler slot holds no sample */

#define MAX_CHANNELS 64
#define MAX_SLOTS    64
#define MAX_HANDLES  256

/* Levels are reported as 1000 + 0..13125 (the Java meters subtract 1000 and scale 13125). */
#define LEVEL_OFFSET 1000
#define LEVEL_RANGE  13125

/* ---- PCM WAV files ---- */
typedef struct {
    int fd;
    int format;          /* 1 PCM integer, 3 IEEE float */
    int channels;
    int rate;
    int bits;
    int block_align;
    off_t data_offset;
    int64_t frames;      /* sample frames in the data chunk */
} wav_t;

int  wav_open(const char *path, wav_t *w);          /* 1 ok, 0 not a readable PCM WAV */
void wav_close(wav_t *w);
/* Reads up to n frames from frame 'start' as stereo floats (-1..1, mono doubled) into out[2*n];
   frames past the end read as silence. Returns the number of frames really read. */
int64_t wav_read_stereo(const wav_t *w, int64_t start, int64_t n, float *out);
double  wav_length_ms(const wav_t *w);

/* ---- analysis (wavanalysis.c) ---- */
typedef int (*progress_fn)(void *ctx, int percent); /* returns 0 to go on, nonzero to cancel */

typedef struct {
    double bpm;           /* 0 when none found */
    double *beats_ms;     /* beat times in ms, malloc'd, may be NULL */
    int nbeats;
} beat_result_t;

/* RMS of L and R (0..1) over 'ms' milliseconds centred on pos_ms. */
void   wav_levels_at(const wav_t *w, double pos_ms, double ms, double *l, double *r);
/* Four bytes per column from start_ms, each column ms_per_col wide (see the layout in
   wavanalysis.c). Returns 1, RC_CANCELLED when cancelled. */
int    wav_waveform(const wav_t *w, double start_ms, double ms_per_col, int ncols, unsigned char *out,
                    progress_fn progress, void *ctx, int pct_from, int pct_to);
/* BPM and beat grid from an energy-onset autocorrelation over [from_ms, to_ms) (to_ms <= 0: to
   the end), searched within min_bpm..max_bpm. Returns 1, RC_CANCELLED when cancelled. */
int    wav_beats(const wav_t *w, double from_ms, double to_ms, double min_bpm, double max_bpm,
                 beat_result_t *res, progress_fn progress, void *ctx, int pct_from, int pct_to);
void   beat_result_free(beat_result_t *res);
/* First and last ms where the level rises above threshold_db (dBFS). Returns 1. */
int    wav_silence(const wav_t *w, double threshold_db, int *start_ms, int *end_ms,
                   progress_fn progress, void *ctx);
/* ReplayGain-style gain in dB (loudness of the loudest 5 % of 50 ms blocks against -14 dBFS). */
int    wav_replay_gain(const wav_t *w, float *gain_db, progress_fn progress, void *ctx);

/* ---- shared engine state (PlayerNative.c) ---- */
extern JavaVM *g_vm;
extern pthread_mutex_t g_lock;
extern int g_out_rate;           /* rate of the stand-in output and of recordings */
extern int g_debug;

double now_ms(void);
void   dbg(const char *fmt, ...);

/* Java helpers (jnihelp.c) */
char  *jstr_dup(JNIEnv *env, jstring s);                 /* malloc'd UTF-8, NULL for null */
char  *jbytes_dup(JNIEnv *env, jbyteArray a);            /* malloc'd, NUL-terminated */
void   ibuf_put(JNIEnv *env, jobject buf, int index, jint value);
void   fbuf_put(JNIEnv *env, jobject buf, int index, jfloat value);
int    ibuf_get(JNIEnv *env, jobject buf, int index, jint dflt);
int    jbuf_capacity(JNIEnv *env, jobject buf);
void   setter_progress(JNIEnv *env, jobject setter, int percent);
jobject new_beat_list(JNIEnv *env, const double *beats_ms, int n);  /* ArrayList of BeatEvent */
void   jni_cache_init(JNIEnv *env);
int    level_value(double rms);                           /* rms 0..1 -> 1000 + 0..13125 */
int    is_supported_audio_name(const char *path);
const char *supported_audio_list(void);

/* Channel access for the recorder (PlayerNative.c) */
/* Renders n frames of channel ch's output (stereo interleaved, added into out) for the span the
   channel has just played, from position p0_ms at ms_per_frame (negative: backwards).
   Called with g_lock held. */
void   channel_render_add(int ch, double p0_ms, double ms_per_frame, int n, float *out, float gain);
/* Position at clock time t and speed (ms of track per ms of time) of channel ch, with g_lock
   held; returns 0 when nothing is loaded. */
int    channel_motion(int ch, double t, double *pos_ms, double *speed);

/* The master volume and gain as one factor (queries.c) */
double master_factor(void);

/* Recorder (mixdown.c), called from the engine's clock thread with g_lock held */
void   recorders_tick(double t_ms);
void   recorders_close_all(void);

#endif
