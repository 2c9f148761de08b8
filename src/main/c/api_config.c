#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* The backend's URL and key, set by the build (the Maven properties api.url and api.key). */
static const char TABLE[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jstring encode(JNIEnv *env, const char *text) {
    size_t len = strlen(text);
    char *out = malloc(4 * ((len + 2) / 3) + 1);
    size_t i, o = 0;
    for (i = 0; i < len; i += 3) {
        unsigned int n = (unsigned char) text[i] << 16;
        if (i + 1 < len) n |= (unsigned char) text[i + 1] << 8;
        if (i + 2 < len) n |= (unsigned char) text[i + 2];
        out[o++] = TABLE[(n >> 18) & 63];
        out[o++] = TABLE[(n >> 12) & 63];
        out[o++] = i + 1 < len ? TABLE[(n >> 6) & 63] : '=';
        out[o++] = i + 2 < len ? TABLE[n & 63] : '=';
    }
    out[o] = '\0';
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_valbeno_in_AppConfig_getNativeUrl(JNIEnv *env, jclass cls) {
    return encode(env, API_URL);
}

JNIEXPORT jstring JNICALL Java_com_valbeno_in_AppConfig_getNativeKey(JNIEnv *env, jclass cls) {
    return encode(env, API_KEY);
}
