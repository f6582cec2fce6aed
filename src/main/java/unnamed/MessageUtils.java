package unnamed;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

/**
 * Message helpers for request and login failures, and a library helper (CEA caption data from SEI).
 */
public final class MessageUtils {
    /** The texts StringUtils.accountError and login give for a server that refused the account. */
    private static final List<String> ACCOUNT_ERRORS = Arrays.asList("Usuário ou senha inválidos.", "Assinatura expirada.",
            "Conta bloqueada pelo servidor.", "Conta desativada pelo servidor.", "Conta inativa.");

    private MessageUtils() {}

    /** A user message for a failure: friendly texts for connection problems, else its own message; never null. */
    public static String describe(Throwable error) {
        if (error instanceof UnknownHostException) return "Servidor não encontrado. Verifique sua conexão.";
        if (error instanceof ConnectException) return "Não foi possível conectar ao servidor.";
        if (error instanceof SocketTimeoutException) return "O servidor demorou para responder.";
        if (error instanceof SSLException) return "Falha na conexão segura com o servidor.";
        String message = error == null ? null : error.getMessage();
        return message == null || message.isEmpty() ? "Falha de comunicação com o servidor." : message;
    }

    /** True when the message says the server refused the account, rather than a transport failure. */
    public static boolean isAccountError(String message) {
        return message != null && ACCOUNT_ERRORS.contains(message);
    }

    /**
     * Library role (media3 CeaUtil.consume): for each SEI user_data_registered_itu_t_t35 message in
     * data that carries CEA-608/708 cc_data, hands those bytes at timeUs to every output.
     */
    public static void consume(long timeUs, ParsableData data, SampleSink[] outputs) {
        while (data.bytesLeft() > 1) {
            int payloadType = readFfCoded(data);
            int payloadSize = readFfCoded(data);
            int next = data.position + payloadSize;
            if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                next = data.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = data.readUnsignedByte();
                int providerCode = data.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? data.readInt() : 0;
                int userDataTypeCode = data.readUnsignedByte();
                if (providerCode == 47) {
                    data.position++;
                }
                boolean isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    isCaption &= userIdentifier == 0x47413934; // "GA94"
                }
                int flags = isCaption ? data.readUnsignedByte() : 0;
                if ((flags & 0x40) != 0) {
                    data.position++; // em_data
                    for (SampleSink output : outputs) {
                        output.sampleData(timeUs, data.data, data.position, (flags & 0x1F) * 3);
                    }
                }
            }
            data.position = next;
        }
    }

    /** A value coded as a run of 0xFF bytes plus a last byte, or -1 when the data ends first. */
    private static int readFfCoded(ParsableData data) {
        int value = 0;
        int b;
        do {
            if (data.bytesLeft() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            value += b;
        } while (b == 255);
        return value;
    }
}
