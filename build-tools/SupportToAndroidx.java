/*
 * Rewrites compiled class files in place so that their references to old support-library classes
 * name the AndroidX classes instead. main walks the directory tree given as the first argument and
 * passes the bytes of each .class file through rewrite. rewrite copies the header, re-encodes
 * every constant-pool entry and copies the rest of the file unchanged. Only Utf8 constants are
 * altered, by map, which applies each MAP pair in turn. Every other entry keeps its bytes, so each
 * constant-pool index in the file stays valid.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/**
 * Points the compiled classes of a support-library-era AAR (vlayout 1.2.40, the last one the
 * registry serves; SmartRefreshLayout 2.0.5, published for Jetifier; ARouter 1.5.2's API and
 * annotation processor, which also names the Fragment type as a string) at the AndroidX classes
 * the app uses: every class name in each class file's constant pool that starts with a prefix
 * below gets its AndroidX name. Run by the build as
 * `java SupportToAndroidx.java DIR`.
 */
public class SupportToAndroidx {
    /**
     * Each pair is {old, new}. map replaces every occurrence of old anywhere in a Utf8 constant,
     * not only at its start, so a descriptor such as Landroid/support/v7/widget/RecyclerView;
     * becomes Landroidx/recyclerview/widget/RecyclerView;. The dotted Fragment pair matches the
     * name where it appears in dotted form, as in a string constant.
     */
    static final String[][] MAP = {
        {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
        {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            // The stream is adapted to an Iterable so that the loop body can throw the IOException
            // of Files.write, which a forEach lambda could not.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                Files.write(p, rewrite(Files.readAllBytes(p)));
            }
        }
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream src = new DataInputStream(new java.io.ByteArrayInputStream(in));
        // The extra capacity is only a sizing hint for the longer names; the buffer grows as
        // needed.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        // The magic number, then the minor and major versions, copied as read.
        out.writeInt(src.readInt());
        out.writeShort(src.readUnsignedShort());
        out.writeShort(src.readUnsignedShort());
        // constant_pool_count is one more than the number of entries, which are numbered from 1,
        // hence the loop from 1 to count - 1.
        int count = src.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = src.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is Utf8. readUTF and writeUTF use the same two-byte length and modified
                // UTF-8 as the class format, so the length prefix is recomputed for the renamed
                // string.
                case 1: out.writeUTF(map(src.readUTF())); break;
                // Long and Double constants take two pool slots, so the index also skips the next
                // one.
                case 5: case 6: out.writeLong(src.readLong()); i++; break;
                // The remaining tags are copied by their fixed sizes. Integer, Float, the member
                // references, NameAndType, Dynamic and InvokeDynamic take four bytes, MethodHandle
                // three, and Class, String, MethodType, Module and Package two.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(src.readInt()); break;
                case 15: out.writeByte(src.readUnsignedByte()); out.writeShort(src.readUnsignedShort()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(src.readUnsignedShort()); break;
                // An unknown tag stops the rewrite, since the size of its entry cannot be known
                // and the bytes after it could not be parsed.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool (access flags, fields, methods, attributes) refers to
        // constants only by index, so it is copied byte for byte.
        src.transferTo(out);
        return buf.toByteArray();
    }

    static String map(String s) {
        for (String[] m : MAP) {
            s = s.replace(m[0], m[1]);
        }
        return s;
    }
}
