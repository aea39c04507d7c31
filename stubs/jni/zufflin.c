/* Stand-in for the Zufflin native engine: each native method only reports its call in one line through android.util.Log, tag "ZufflinEngine". */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_ralroren_zufflin_##name
#define FLAG(value) ((value) ? "true" : "false")

static void report(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "ZufflinEngine"), (*env)->NewStringUTF(env, line));
}

/* Up to 60 characters of s, into 256 zeroed bytes. */
static const char *utf(JNIEnv *env, jstring s, char *text)
{
	jsize length = (*env)->GetStringLength(env, s);
	(*env)->GetStringUTFRegion(env, s, 0, length < 60 ? length : 60, text);
	return text;
}

NATIVE(Amazon_GameCircle_AchievementSystemAmazon_nativeLoginComplete)(JNIEnv *env, jobject self, jboolean success)
{
	report(env, "AchievementSystemAmazon.nativeLoginComplete(%s)", FLAG(success));
}

NATIVE(GooglePlay_AchievementSystem_AchievementSystemGooglePlay_nativeLoginComplete)(JNIEnv *env, jobject self, jboolean success)
{
	report(env, "AchievementSystemGooglePlay.nativeLoginComplete(%s)", FLAG(success));
}

NATIVE(GooglePlay_AchievementSystem_AchievementSystemGooglePlay_nativeLogout)(JNIEnv *env, jobject self)
{
	report(env, "AchievementSystemGooglePlay.nativeLogout()");
}

NATIVE(Amazon_IAP_PurchaseObserver_onAddProduct)(JNIEnv *env, jobject self, jstring sku, jstring title, jstring description, jstring price)
{
	char text[4][256] = {{0}};
	report(env, "PurchaseObserver.onAddProduct(%s, %s, %s, %s)", utf(env, sku, text[0]), utf(env, title, text[1]), utf(env, description, text[2]), utf(env, price, text[3]));
}

NATIVE(Amazon_IAP_PurchaseObserver_onPurchaseComplete)(JNIEnv *env, jobject self, jstring sku, jboolean success)
{
	char text[256] = {0};
	report(env, "PurchaseObserver.onPurchaseComplete(%s, %s)", utf(env, sku, text), FLAG(success));
}

NATIVE(ZufflinNative_leaderboardScoreReceived)(JNIEnv *env, jclass type, jstring leaderboardId, jint rank, jstring name, jlong score, jint isUs)
{
	char text[2][256] = {{0}};
	report(env, "ZufflinNative.leaderboardScoreReceived(%s, %d, %s, %lld, %d)", utf(env, leaderboardId, text[0]), rank, utf(env, name, text[1]), (long long) score, isUs);
}
