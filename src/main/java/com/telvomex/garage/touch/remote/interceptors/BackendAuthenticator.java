package com.telvomex.garage.touch.remote.interceptors;

import android.net.TrafficStats;
import android.os.Build;

import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import unnamed.CharsetConstants;
import unnamed.ContactListener;
import unnamed.DigestHashFunction;
import unnamed.EmptyMap;
import unnamed.HashFunctions;
import unnamed.HashValue;
import unnamed.HeaderList;
import unnamed.HttpInterceptor;
import unnamed.HttpRequest;
import unnamed.HttpUtil;
import unnamed.IntDivision;
import unnamed.MapsKt;
import unnamed.ParameterChecks;
import unnamed.PlayServicesUtils;
import unnamed.Request;
import unnamed.RequestPayload;
import unnamed.RequestUrl;
import unnamed.StringUtil;
import unnamed.TextEncoding;

public class BackendAuthenticator implements HttpInterceptor {

    private static final int THREAD_ID = 10000;
    public static final DateFormat KEY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final ContactListener identity;

    @Inject
    public BackendAuthenticator(ContactListener identity) {
        this.identity = identity;
    }

    private String apiKey() {
        String token  = identity.getApiKey();
        if (token == null) {
            token = makeApiKey();
            identity.setApiKey(token);
        }
        return token;
    }

    private HttpRequest authenticateWithKey(HttpRequest request) {
        RequestUrl authedUrl = request.url.newBuilder()
                .addQueryParameter("key", apiKey())
                .build();
        new LinkedHashMap<>();
        final String method = request.method;
        final RequestPayload body = request.body;
        Map tags;
        if (request.tags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMutableMap(request.tags);
        }
        final HeaderList headers = request.headers.newBuilder().build();
        byte[] emptyBytes = HttpUtil.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            ParameterChecks.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        return new HttpRequest(authedUrl, method, headers, body, immutableTags);
    }


    private HttpRequest authenticateWithToken(HttpRequest request, String token) {
        return new HttpRequest.Builder(request)
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }

    private HttpRequest authenticated(HttpRequest request) {
        String authType = request.headers.get(HEADER_KEY_AUTH_TYPE);
        if (authType == null) {
            authType = HEADER_VALUE_AUTH_TYPE_TOKEN;
        } else {
            // Clean up. Remove the auth type marker header before the request goes out
            new LinkedHashMap<>();
            final RequestUrl url = request.url;
            final String method = request.method;
            final RequestPayload body = request.body;
            Map tags;
            if (request.tags.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(request.tags);
            }
            final HeaderList.Builder headersBuilder = request.headers.newBuilder();
            headersBuilder.removeAll(HEADER_KEY_AUTH_TYPE);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            final HeaderList headers = headersBuilder.build();
            byte[] emptyBytes = HttpUtil.EMPTY_BYTE_ARRAY;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = EmptyMap.INSTANCE;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                ParameterChecks.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            request = new HttpRequest(url, method, headers, body, immutableTags);
        }

        switch (authType) {
            case HEADER_VALUE_AUTH_TYPE_TOKEN:
                try {
                    request = authenticateWithToken(request, identity.getSessionToken());
                    break;
                } catch (IllegalStateException ex) {
                    // fall back to old api authentication
                    request = authenticateWithKey(request);
                    break;
                }
            case HEADER_VALUE_AUTH_TYPE_API_KEY:
                request = authenticateWithKey(request);
                break;
        }

        return request;
    }

    @Override
    public Request intercept(HttpInterceptor.Chain chain) throws IOException {
        synchronized (this) {
            HttpRequest currentRequest = authenticated(chain.request());
            if (Build.VERSION.SDK_INT >= 26) {
                TrafficStats.getAndSetThreadStatsTag(THREAD_ID);
            }
            return chain.proceed(currentRequest);

        }
    }

    private String makeApiKey() {
        final Date date = new Date();
        final String passwordPart = KEY_DATE_FORMAT.format(date);
        int seed = HashFunctions.SEED;
        final DigestHashFunction hashFunction = HashFunctions.DefaultHolder.FUNCTION;
        final Charset charset = CharsetConstants.TEXT_CHARSET;
        Objects.requireNonNull(hashFunction);

        // Hash the date string
        DigestHashFunction.DigestHasher hasher = null;
        if (hashFunction.supportsClone) {
            try {
                MessageDigest digest = (MessageDigest) hashFunction.prototype.clone();
                hasher = new DigestHashFunction.DigestHasher(digest, hashFunction.bytes);
            } catch (CloneNotSupportedException e) {
                // fall back to a new digest instance
            }
        }
        if (hasher == null) {
            final String algorithm = hashFunction.prototype.getAlgorithm();
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                throw new AssertionError(e);
            }
            hasher = new DigestHashFunction.DigestHasher(instance, hashFunction.bytes);
        }
        hasher.update(passwordPart.getBytes(charset));
        PlayServicesUtils.checkState(!hasher.done, "Cannot re-use a Hasher after calling hash() on it");
        hasher.done = true;
        HashValue.BytesValue hashValue;
        if (hasher.length == hasher.digest.getDigestLength()) {
            final byte[] hashBytes = hasher.digest.digest();
            char[] digits = HashValue.DIGITS;
            hashValue = new HashValue.BytesValue(hashBytes);
        } else {
            final byte[] hashBytes = Arrays.copyOf(hasher.digest.digest(), hasher.length);
            char[] digits = HashValue.DIGITS;
            hashValue = new HashValue.BytesValue(hashBytes);
        }
        final byte[] bytes = hashValue.bytes.clone();

        // Get (and cache) the lower case variant of the encoding
        final TextEncoding.StandardEncoding standard = TextEncoding.STANDARD;
        TextEncoding lowerCase = standard.lowerCase;
        if (lowerCase == null) {
            TextEncoding.Alphabet alphabet = standard.alphabet;
            boolean hasUpperCase = false;
            for (char c : alphabet.chars) {
                if (c >= 'A' && c <= 'Z') {
                    hasUpperCase = true;
                    break;
                }
            }
            if (hasUpperCase) {
                boolean hasLowerCase = false;
                for (char c : alphabet.chars) {
                    if (c >= 'a' && c <= 'z') {
                        hasLowerCase = true;
                        break;
                    }
                }
                PlayServicesUtils.checkState(!hasLowerCase, "Cannot call lowerCase() on a mixed-case alphabet");
                final char[] lowerChars = new char[alphabet.chars.length];
                for (int i = 0; i < alphabet.chars.length; i++) {
                    char c = alphabet.chars[i];
                    if (c >= 'A' && c <= 'Z') {
                        c ^= 0x20;
                    }
                    lowerChars[i] = c;
                }
                final String name = StringUtil.concat(new StringBuilder(), alphabet.name, ".lowerCase()");
                alphabet = new TextEncoding.Alphabet(name, lowerChars);
            }
            if (alphabet == standard.alphabet) {
                lowerCase = standard;
            } else {
                lowerCase = standard.newInstance(alphabet, standard.paddingChar);
            }
            standard.lowerCase = lowerCase;
        }
        Objects.requireNonNull(lowerCase);

        // Encode the hash
        final int length = bytes.length;
        PlayServicesUtils.checkPositionIndexes(0, length, bytes.length);
        final TextEncoding.Alphabet hexAlphabet = ((TextEncoding.HexEncoding) lowerCase).alphabet;
        final int capacity = IntDivision.divide(length, hexAlphabet.bytesPerChunk, RoundingMode.CEILING) * hexAlphabet.charsPerChunk;
        final StringBuilder builder = new StringBuilder(capacity);
        try {
            lowerCase.encodeTo(builder, bytes, length);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return builder.toString();
    }

    public static final String HEADER_KEY_AUTH_TYPE = "auth_type";
    public static final String HEADER_VALUE_AUTH_TYPE_API_KEY = "api_key";
    public static final String HEADER_VALUE_AUTH_TYPE_TOKEN = "token";
}
