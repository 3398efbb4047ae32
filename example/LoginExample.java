/*
 * Reads the login type from the first argument and the reply's path from the second, parses the
 * file as JSON and runs PwdLoginResponseParser on it. print walks the response's public fields by
 * reflection and descends into a Vip value with the vip. prefix. userId is private, so getFields
 * skips it and main prints it through getUserId.
 */
import com.fenrotec.iqiyilogin.PwdLoginResponseParser;
import com.iqiyi.passportsdk.model.UserInfo;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

/**
 * The login SDK's part: parses a reply file with the given login type and prints what was set.
 * Usage: LoginExample <type> <reply.json>
 */
public class LoginExample
{
    public static void main(String[] args) throws Exception {
        JSONObject reply = new JSONObject(Files.readString(Path.of(args[1])));
        UserInfo.LoginResponse response = new PwdLoginResponseParser(Integer.parseInt(args[0])).parse(reply);
        if (response == null) {
            System.out.println("The parser gave null.");
            return;
        }
        print("", response);
        if (response.getUserId() != null) {
            System.out.println("uid = " + response.getUserId());
        }
    }

    // Prints every public field that is set; the vip's fields as vip.<name>.
    private static void print(String prefix, Object object) throws IllegalAccessException {
        for (Field field : object.getClass().getFields()) {
            Object value = field.get(object);
            if (value instanceof UserInfo.Vip) {
                print("vip.", value);
            } else if (value != null) {
                // Primitive fields come back boxed and never null, so ints and booleans print even
                // when they are 0 or false.
                System.out.println(prefix + field.getName() + " = " + value);
            }
        }
    }
}
