/*
 * Stand-in for the native audio engine behind model.PlayerNative (see PlayerNative.c):
 * reading PCM WAV files (integer 8/16/24/32 bit and float 32/64 bit, plain or extensible).
 * Plays no sound.
 */
#define _FILE_OFFSET_BITS 64
#include <errno.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/stat.h>
#include "engine.h"

static uint32_t le32(const unsigned char *p) { return p[0] | (p[1] << 8) | (p[2] << 16) | ((uint32_t)p[3] << 24); }
static uint16_t le16(const unsigned char *p) { return (uint16_t)(p[0] | (p[1] << 8)); }

static int read_full(int fd, void *buf, size_t n, off_t off)
{
    size_t got = 0;
    while (got < n) {
        ssize_t r = pread(fd, (char *)buf + got, n - got, off + (off_t)got);
        if (r < 0) {
            if (errno == EINTR)
                continue;
            return -1;
        }
        if (r == 0)
            break;
        got += (size_t)r;
    }
    return (int)got;
}

int wav_open(const char *path, wav_t *w)
{
    memset(w, 0, sizeof *w);
    w->fd = -1;
    int fd = open(path, O_RDONLY);
    if (fd < 0)
        return 0;
    struct stat st;
    if (fstat(fd, &st) != 0 || !S_ISREG(st.st_mode)) {
        close(fd);
        return 0;
    }
    unsigned char hdr[12];
    if (read_full(fd, hdr, 12, 0) != 12 || memcmp(hdr, "RIFF", 4) != 0 || memcmp(hdr + 8, "WAVE", 4) != 0) {
        close(fd);
        return 0;
    }
    off_t pos = 12;
    int have_fmt = 0;
    while (pos + 8 <= st.st_size) {
        unsigned char ch[8];
        if (read_full(fd, ch, 8, pos) != 8)
            break;
        uint32_t size = le32(ch + 4);
        off_t body = pos + 8;
        if (memcmp(ch, "fmt ", 4) == 0 && size >= 16) {
            unsigned char f[40];
            int n = read_full(fd, f, size < 40 ? size : 40, body);
            if (n < 16)
                break;
            int tag = le16(f);
            w->channels = le16(f + 2);
            w->rate = (int)le32(f + 4);
            w->block_align = le16(f + 12);
            w->bits = le16(f + 14);
            if (tag == 0xFFFE && n >= 26)       /* extensible: the sub-format's first two bytes */
                tag = le16(f + 24);
            w->format = tag;
            have_fmt = 1;
        } else if (memcmp(ch, "data", 4) == 0) {
            if (!have_fmt)
                break;
            w->data_offset = body;
            off_t avail = st.st_size - body;
            off_t len = (size == 0xFFFFFFFFu || (off_t)size > avail) ? avail : (off_t)size;
            if (w->block_align <= 0)
                break;
            w->frames = len / w->block_align;
            int ok = (w->format == 1 && (w->bits == 8 || w->bits == 16 || w->bits == 24 || w->bits == 32))
                  || (w->format == 3 && (w->bits == 32 || w->bits == 64));
            if (!ok || w->channels < 1 || w->rate < 1000 || w->rate > 768000
                || w->block_align != w->channels * (w->bits / 8))
                break;
            w->fd = fd;
            return 1;
        }
        pos = body + size + (size & 1);
    }
    close(fd);
    memset(w, 0, sizeof *w);
    w->fd = -1;
    return 0;
}

void wav_close(wav_t *w)
{
    if (w->fd >= 0)
        close(w->fd);
    w->fd = -1;
}

double wav_length_ms(const wav_t *w)
{
    return w->rate > 0 ? (double)w->frames * 1000.0 / w->rate : 0.0;
}

static float sample_at(const wav_t *w, const unsigned char *p)
{
    switch (w->format == 3 ? -w->bits : w->bits) {
    case 8:   return ((int)p[0] - 128) / 128.0f;
    case 16:  return (int16_t)le16(p) / 32768.0f;
    case 24:  { int32_t v = (int32_t)((uint32_t)p[0] << 8 | (uint32_t)p[1] << 16 | (uint32_t)p[2] << 24); return (float)(v / 2147483648.0); }
    case 32:  return (float)((int32_t)le32(p) / 2147483648.0);
    case -32: { uint32_t u = le32(p); float f; memcpy(&f, &u, 4); return f; }
    case -64: { uint64_t u = (uint64_t)le32(p) | ((uint64_t)le32(p + 4) << 32); double d; memcpy(&d, &u, 8); return (float)d; }
    }
    return 0.0f;
}

int64_t wav_read_stereo(const wav_t *w, int64_t start, int64_t n, float *out)
{
    memset(out, 0, sizeof(float) * 2 * (size_t)(n > 0 ? n : 0));
    if (w->fd < 0 || n <= 0)
        return 0;
    int64_t first = start < 0 ? 0 : start;
    int64_t last = start + n;                  /* exclusive */
    if (last > w->frames)
        last = w->frames;
    if (first >= last)
        return 0;
    const int64_t CHUNK = 16384;
    unsigned char *raw = malloc((size_t)(CHUNK * w->block_align));
    if (raw == NULL)
        return 0;
    int64_t done = 0;
    int bps = w->bits / 8;
    for (int64_t f = first; f < last; f += CHUNK) {
        int64_t cnt = last - f < CHUNK ? last - f : CHUNK;
        int got = read_full(w->fd, raw, (size_t)(cnt * w->block_align), w->data_offset + (off_t)(f * w->block_align));
        if (got <= 0)
            break;
        int64_t frames = got / w->block_align;
        for (int64_t i = 0; i < frames; i++) {
            const unsigned char *p = raw + i * w->block_align;
            float l = sample_at(w, p);
            float r = w->channels > 1 ? sample_at(w, p + bps) : l;
            float *o = out + 2 * (f - start + i);
            o[0] = l;
            o[1] = r;
        }
        done += frames;
        if (frames < cnt)
            break;
    }
    free(raw);
    return done;
}
