/*
 * Stand-in for the native library "fenrevik" that BaseApplication loads. It is not the product's
 * library and knows no secret: RewardedAdEarnPost's version-2 hash is here a plain 64-bit FNV-1a
 * hash of the same fields the version-1 hash reads, written as 16 hex digits.
 * Built by the Maven build with the machine's gcc (pom.xml, execution "native-library").
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv1a(uint64_t h, const char *s) {
    for (; *s; s++) {
        h ^= (unsigned char) *s;
        h *= 0x100000001b3ULL;
    }
    return h;
}

static uint64_t fnv1a_java(JNIEnv *env, uint64_t h, jstring s) {
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    h = fnv1a(h, chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return h;
}

static jstring hash_v2(JNIEnv *env, jstring rewardType, jstring userId, jlong timestamp, jstring domain) {
    char buf[32];
    uint64_t h = 0xcbf29ce484222325ULL;
    h = fnv1a(h, "reward_type=");
    h = fnv1a_java(env, h, rewardType);
    h = fnv1a(h, "&device_uuid=");
    h = fnv1a_java(env, h, userId);
    snprintf(buf, sizeof buf, "&timestamp=%lld", (long long) timestamp);
    h = fnv1a(h, buf);
    h = fnv1a(h, "&domain=");
    h = fnv1a_java(env, h, domain);
    snprintf(buf, sizeof buf, "%016llx", (unsigned long long) h);
    return (*env)->NewStringUTF(env, buf);
}

/* @JvmStatic external fun of RewardedAdEarnPost's companion: Kotlin makes it a static native method of the outer class */
JNIEXPORT jstring JNICALL Java_com_fenrevik_data_reward_RewardedAdEarnPost_generateRewardedAdEarnHashV2(
        JNIEnv *env, jclass cls, jstring rewardType, jstring userId, jlong timestamp, jstring domain) {
    return hash_v2(env, rewardType, userId, timestamp, domain);
}
