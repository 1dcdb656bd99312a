/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c):
 * what it computes from the samples of a PCM WAV file: levels, waveform columns, BPM and beat
 * grid, silence points and a replay gain. Plays no sound.
 *
 * Waveform column layout (CalcWaveForm, AnalyzeData), four signed bytes per column, the way the
 * Java side draws and caches them (it squares the first two):
 *   [0] sqrt(peak |left|) * 127   -> drawn below the centre line as -(v*v)/128
 *   [1] sqrt(peak |right|) * 127  -> drawn above the centre line as  (v*v)/127
 *   [2] -(RMS left) * 127         -> inner band, below the centre line
 *   [3]  (RMS right) * 127        -> inner band, above the centre line
 */
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include "engine.h"

#define CHUNK_FRAMES 65536

void wav_levels_at(const wav_t *w, double pos_ms, double ms, double *l, double *r)
{
    *l = *r = 0.0;
    if (w == NULL || w->fd < 0)
        return;
    int64_t n = (int64_t)(ms * w->rate / 1000.0);
    if (n < 16)
        n = 16;
    int64_t start = (int64_t)(pos_ms * w->rate / 1000.0) - n / 2;
    float *buf = malloc(sizeof(float) * 2 * (size_t)n);
    if (buf == NULL)
        return;
    wav_read_stereo(w, start, n, buf);
    double sl = 0, sr = 0;
    for (int64_t i = 0; i < n; i++) {
        sl += (double)buf[2 * i] * buf[2 * i];
        sr += (double)buf[2 * i + 1] * buf[2 * i + 1];
    }
    free(buf);
    *l = sqrt(sl / n);
    *r = sqrt(sr / n);
}

static signed char clamp_byte(double v)
{
    long x = lround(v);
    if (x > 127) x = 127;
    if (x < -127) x = -127;
    return (signed char)x;
}

int wav_waveform(const wav_t *w, double start_ms, double ms_per_col, int ncols, unsigned char *out,
                 progress_fn progress, void *ctx, int pct_from, int pct_to)
{
    memset(out, 0, (size_t)ncols * 4);
    if (ms_per_col <= 0 || ncols <= 0)
        return RC_OK;
    double fpc = ms_per_col * w->rate / 1000.0;           /* frames per column */
    const int64_t maxn = CHUNK_FRAMES;                    /* a wide column is read in pieces */
    float *buf = malloc(sizeof(float) * 2 * (size_t)maxn);
    if (buf == NULL)
        return RC_FAIL;
    int last_pct = -1;
    for (int c = 0; c < ncols; c++) {
        int64_t a = (int64_t)floor(start_ms * w->rate / 1000.0 + c * fpc);
        int64_t b = (int64_t)floor(start_ms * w->rate / 1000.0 + (c + 1) * fpc);
        if (b <= a)
            b = a + 1;
        if (a >= w->frames)
            break;                                        /* past the end: zero columns */
        int64_t n = b - a;
        double pl = 0, pr = 0, sl = 0, sr = 0;
        for (int64_t f = a; f < b; f += maxn) {
            int64_t cnt = b - f < maxn ? b - f : maxn;
            wav_read_stereo(w, f, cnt, buf);
            for (int64_t i = 0; i < cnt; i++) {
                double l = fabs(buf[2 * i]), r = fabs(buf[2 * i + 1]);
                if (l > pl) pl = l;
                if (r > pr) pr = r;
                sl += l * l;
                sr += r * r;
            }
        }
        out[4 * c + 0] = (unsigned char)clamp_byte(sqrt(pl > 1 ? 1 : pl) * 127.0);
        out[4 * c + 1] = (unsigned char)clamp_byte(sqrt(pr > 1 ? 1 : pr) * 127.0);
        out[4 * c + 2] = (unsigned char)clamp_byte(-sqrt(sl / n) * 127.0);
        out[4 * c + 3] = (unsigned char)clamp_byte(sqrt(sr / n) * 127.0);
        if (progress != NULL) {
            int pct = pct_from + (int)((long)(pct_to - pct_from) * (c + 1) / ncols);
            if (pct != last_pct) {
                last_pct = pct;
                if (progress(ctx, pct)) {
                    free(buf);
                    return RC_CANCELLED;
                }
            }
        }
    }
    free(buf);
    return RC_OK;
}

/* ---- BPM: energy onsets, autocorrelation, then a fitted beat grid ---- */

#define HOP_MS 2.0   /* onset function resolution */

/* Energy per 2 ms hop of the mono mix over [a, b) frames; *nhops set. */
static double *hop_energies(const wav_t *w, int64_t a, int64_t b, int *nhops,
                            progress_fn progress, void *ctx, int pct_from, int pct_to, int *cancelled)
{
    double hop = HOP_MS * w->rate / 1000.0;
    int n = (int)((b - a) / hop);
    *nhops = n;
    *cancelled = 0;
    if (n <= 0)
        return NULL;
    double *e = calloc((size_t)n, sizeof(double));
    float *buf = malloc(sizeof(float) * 2 * CHUNK_FRAMES);
    if (e == NULL || buf == NULL) {
        free(e);
        free(buf);
        *nhops = 0;
        return NULL;
    }
    int last_pct = -1;
    for (int64_t f = a; f < b; f += CHUNK_FRAMES) {
        int64_t cnt = b - f < CHUNK_FRAMES ? b - f : CHUNK_FRAMES;
        wav_read_stereo(w, f, cnt, buf);
        for (int64_t i = 0; i < cnt; i++) {
            int k = (int)((f - a + i) / hop);
            if (k >= n)
                break;
            double m = 0.5 * (buf[2 * i] + buf[2 * i + 1]);
            e[k] += m * m;
        }
        if (progress != NULL) {
            int pct = pct_from + (int)((double)(pct_to - pct_from) * (f + cnt - a) / (double)(b - a));
            if (pct != last_pct) {
                last_pct = pct;
                if (progress(ctx, pct)) {
                    *cancelled = 1;
                    break;
                }
            }
        }
    }
    free(buf);
    return e;
}

/* Half-wave rectified rise of the log energy (20 ms window, 10 ms apart), mean removed. */
static double *onset_function(const double *e, int n)
{
    double *s = calloc((size_t)n, sizeof(double));
    double *o = calloc((size_t)n, sizeof(double));
    if (s == NULL || o == NULL) {
        free(s);
        free(o);
        return NULL;
    }
    double acc = 0;
    for (int k = 0; k < n; k++) {               /* sliding 10-hop sum */
        acc += e[k];
        if (k >= 10)
            acc -= e[k - 10];
        s[k] = acc;
    }
    double mean = 0;
    for (int k = 5; k < n; k++) {
        double d = log10(s[k] + 1e-4) - log10(s[k - 5] + 1e-4);
        o[k] = d > 0 ? d : 0;
        mean += o[k];
    }
    mean /= n;
    for (int k = 0; k < n; k++)
        o[k] -= mean;
    free(s);
    return o;
}

static double autocorr(const double *o, int a, int b, int lag)
{
    double sum = 0;
    for (int k = a; k + lag < b; k++)
        sum += o[k] * o[k + lag];
    return sum / (b - a);
}

/* Sum of the onset function (best of 3 neighbouring hops) along a beat grid. */
static double grid_score(const double *o, int n, double phase, double period)
{
    double sum = 0;
    int cnt = 0;
    for (double t = phase; t < n - 1; t += period) {
        int k = (int)(t + 0.5);
        double v = o[k];
        if (k > 0 && o[k - 1] > v) v = o[k - 1];
        if (k + 1 < n && o[k + 1] > v) v = o[k + 1];
        sum += v;
        cnt++;
    }
    return cnt > 0 ? sum / cnt : 0;
}

int wav_beats(const wav_t *w, double from_ms, double to_ms, double min_bpm, double max_bpm,
              beat_result_t *res, progress_fn progress, void *ctx, int pct_from, int pct_to)
{
    memset(res, 0, sizeof *res);
    double len_ms = wav_length_ms(w);
    if (to_ms <= 0 || to_ms > len_ms)
        to_ms = len_ms;
    if (from_ms < 0)
        from_ms = 0;
    if (to_ms - from_ms < 3000)                 /* too short for a tempo */
        return RC_OK;
    /* the search range: the caller's, within what a beat can be */
    double lo = min_bpm > 40 ? min_bpm : 40, hi = max_bpm > 0 && max_bpm < 250 ? max_bpm : 250;
    if (hi < lo * 1.5) {                        /* keep at least half an octave to search */
        double mid = sqrt(lo * hi);
        lo = mid / 1.25;
        hi = mid * 1.25;
    }
    int64_t a = (int64_t)(from_ms * w->rate / 1000.0), b = (int64_t)(to_ms * w->rate / 1000.0);
    int n, cancelled;
    int pct_mid = pct_from + (pct_to - pct_from) * 8 / 10;
    double *e = hop_energies(w, a, b, &n, progress, ctx, pct_from, pct_mid, &cancelled);
    if (cancelled) {
        free(e);
        return RC_CANCELLED;
    }
    if (e == NULL)
        return RC_OK;
    /* where the music is: 50 ms energy above -30 dB of its maximum */
    int first_k = 0, last_k = n - 1;
    {
        double acc = 0, mx = 0;
        double *s = malloc(sizeof(double) * (size_t)n);
        if (s != NULL) {
            for (int k = 0; k < n; k++) {
                acc += e[k];
                if (k >= 25)
                    acc -= e[k - 25];
                s[k] = acc;
                if (acc > mx)
                    mx = acc;
            }
            first_k = -1;
            for (int k = 0; k < n; k++) {
                if (s[k] > mx * 1e-3) {
                    if (first_k < 0)
                        first_k = k > 25 ? k - 25 : 0;
                    last_k = k;
                }
            }
            if (first_k < 0)
                first_k = 0;
            free(s);
        }
    }
    double *o = onset_function(e, n);
    free(e);
    if (o == NULL)
        return RC_FAIL;

    /* autocorrelation over at most 90 s from the middle of the span */
    int span = (int)(90000 / HOP_MS);
    int ca = n > span ? (n - span) / 2 : 0, cb = n > span ? ca + span : n;
    int lag_min = (int)floor(60000.0 / hi / HOP_MS), lag_max = (int)ceil(60000.0 / lo / HOP_MS);
    if (lag_max * 2 >= cb - ca) {
        free(o);
        return RC_OK;
    }
    int nl = 2 * lag_max + 2;
    double *ac = calloc((size_t)nl, sizeof(double));
    if (ac == NULL) {
        free(o);
        return RC_FAIL;
    }
    for (int L = lag_min - 1; L < nl; L++)
        if (L > 0)
            ac[L] = autocorr(o, ca, cb, L);
    if (progress != NULL && progress(ctx, pct_mid + (pct_to - pct_mid) / 2)) {
        free(ac);
        free(o);
        return RC_CANCELLED;
    }
    int best = -1;
    double best_score = 0;
    for (int L = lag_min; L <= lag_max; L++) {
        double bpm = 60000.0 / (L * HOP_MS);
        double prior = exp(-0.5 * pow(log2(bpm / 120.0) / 1.2, 2));
        double score = (ac[L] + 0.5 * ac[2 * L]) * prior;
        /* a peak of the autocorrelation only */
        if (ac[L] >= ac[L - 1] && ac[L] >= ac[L + 1] && score > best_score) {
            best_score = score;
            best = L;
        }
    }
    if (best < 0) {
        free(ac);
        free(o);
        return RC_OK;
    }
    /* parabolic interpolation of the peak */
    double y0 = ac[best - 1], y1 = ac[best], y2 = ac[best + 1];
    double den = y0 - 2 * y1 + y2;
    double period = best + (den != 0 ? 0.5 * (y0 - y2) / den : 0);   /* in hops */
    free(ac);

    /* refine period and phase against the whole span: grid fitting */
    double best_p = period, best_ph = 0, best_g = -1e300;
    for (double p = period * 0.985; p <= period * 1.015; p += period * 0.0005) {
        for (double ph = 0; ph < p; ph += 1.0) {
            double g = grid_score(o, n, ph, p);
            if (g > best_g) {
                best_g = g;
                best_p = p;
                best_ph = ph;
            }
        }
    }
    free(o);
    double bpm = 60000.0 / (best_p * HOP_MS);
    while (min_bpm > 0 && bpm < min_bpm && bpm * 2 <= (max_bpm > 0 ? max_bpm : 1e9))
        bpm *= 2;
    while (max_bpm > 0 && bpm > max_bpm && bpm / 2 >= min_bpm)
        bpm /= 2;
    res->bpm = bpm;
    /* the grid at the detected period and phase, where the music is */
    double step_ms = best_p * HOP_MS;
    double lo_ms = from_ms + first_k * HOP_MS - step_ms / 2, hi_ms = from_ms + (last_k + 1) * HOP_MS;
    int nb = (int)((to_ms - from_ms - best_ph * HOP_MS) / step_ms) + 1;
    if (nb > 0) {
        res->beats_ms = malloc(sizeof(double) * (size_t)nb);
        if (res->beats_ms != NULL) {
            for (int i = 0; i < nb; i++) {
                double t = from_ms + best_ph * HOP_MS + i * step_ms;
                if (t >= lo_ms && t <= hi_ms)
                    res->beats_ms[res->nbeats++] = t;
            }
        }
    }
    if (progress != NULL)
        progress(ctx, pct_to);
    return RC_OK;
}

void beat_result_free(beat_result_t *res)
{
    free(res->beats_ms);
    res->beats_ms = NULL;
    res->nbeats = 0;
}

/* RMS per 50 ms block of the mono mix, over the whole file. */
static double *block_rms(const wav_t *w, int *nblocks, progress_fn progress, void *ctx, int *cancelled)
{
    int64_t bl = w->rate / 20;
    int n = (int)(w->frames / bl);
    *nblocks = n;
    *cancelled = 0;
    if (n <= 0)
        return NULL;
    double *r = calloc((size_t)n, sizeof(double));
    float *buf = malloc(sizeof(float) * 2 * (size_t)bl);
    if (r == NULL || buf == NULL) {
        free(r);
        free(buf);
        *nblocks = 0;
        return NULL;
    }
    int last_pct = -1;
    for (int k = 0; k < n; k++) {
        wav_read_stereo(w, k * bl, bl, buf);
        double s = 0;
        for (int64_t i = 0; i < 2 * bl; i++)
            s += (double)buf[i] * buf[i];
        r[k] = sqrt(s / (2 * bl));
        if (progress != NULL) {
            int pct = (int)(100L * (k + 1) / n);
            if (pct != last_pct) {
                last_pct = pct;
                if (progress(ctx, pct)) {
                    *cancelled = 1;
                    break;
                }
            }
        }
    }
    free(buf);
    return r;
}

int wav_silence(const wav_t *w, double threshold_db, int *start_ms, int *end_ms,
                progress_fn progress, void *ctx)
{
    int n, cancelled;
    double *r = block_rms(w, &n, progress, ctx, &cancelled);
    if (cancelled) {
        free(r);
        return RC_CANCELLED;
    }
    double thr = pow(10.0, threshold_db / 20.0);
    int first = -1, last = -1;
    for (int k = 0; k < n; k++) {
        if (r[k] > thr) {
            if (first < 0)
                first = k;
            last = k;
        }
    }
    free(r);
    if (first < 0) {                            /* silent throughout */
        *start_ms = 0;
        *end_ms = 0;
    } else {
        *start_ms = first * 50;
        *end_ms = (last + 1) * 50;
        double len = wav_length_ms(w);
        if (*end_ms > len)
            *end_ms = (int)len;
    }
    return RC_OK;
}

static int cmp_double(const void *a, const void *b)
{
    double x = *(const double *)a, y = *(const double *)b;
    return x < y ? -1 : x > y;
}

int wav_replay_gain(const wav_t *w, float *gain_db, progress_fn progress, void *ctx)
{
    int n, cancelled;
    double *r = block_rms(w, &n, progress, ctx, &cancelled);
    if (cancelled) {
        free(r);
        return RC_CANCELLED;
    }
    if (n <= 0) {
        *gain_db = 0;
        free(r);
        return RC_OK;
    }
    qsort(r, (size_t)n, sizeof(double), cmp_double);
    double loud = r[(int)(0.95 * (n - 1))];
    free(r);
    if (loud <= 1e-6) {
        *gain_db = 0;                           /* silence: no gain */
        return RC_OK;
    }
    double g = -14.0 - 20.0 * log10(loud);
    if (g > 24) g = 24;
    if (g < -24) g = -24;
    *gain_db = (float)g;
    return RC_OK;
}
