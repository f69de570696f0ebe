/*
 * Resolves files and directories under three storage roots, app-internal, app-specific external
 * and the public external directory, through one IFileStore interface. Each store keeps a root and
 * a cache directory and sends its get calls to getFileOrDir, which joins a relative path to that
 * root and, when asked or when the entry exists, passes it to FileUtil to create a file or
 * directory. The stores differ only in their roots, their read and write checks and their
 * StatFs-based space figures. All three are static instances built when the class loads, using the
 * application Context taken from AppUtil.
 */
package com.evsadex.mobile.common;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigInteger;

public class FileSystem {
    /**
     * Read during class initialization, so AppUtil must already hold a context when FileSystem is
     * first used.
     */
    private static final Context context = AppUtil.getContext();

    public static File getFileOrDir(String path, File rootDir,
                                    boolean createedIfNotExist, boolean isNeedDir) {
        // Only relative paths are accepted: an empty path or one starting with "/" throws. For
        // example "img/a.png" under root R resolves to R/img/a.png.
        if (StringUtil.isEmpty(path) || path.startsWith("/")) {
            throw new RuntimeException("path不能为null或者不能以'/'开头");
        }

        File fileOrDir = new File(rootDir, path);
        // When the entry exists or creation is requested, the File is replaced by what FileUtil
        // returns; otherwise a File for a missing path comes back unchanged, so callers must check
        // exists().
        if (fileOrDir.exists() || createedIfNotExist) {
            String fileOrDirPath = fileOrDir.getAbsolutePath();
            if (isNeedDir) {
                fileOrDir = FileUtil.createDirectory(fileOrDirPath);
            } else {
                fileOrDir = FileUtil.createFile(fileOrDirPath);
            }
        }
        return fileOrDir;
    }

    public interface IFileStore {
        public boolean canWrite();

        public boolean canRead();

        public File getRootDir();

        public File getRootCacheDir();

        public File getDir(String relativePath, boolean createedIfNotExist);

        public File getCacheDir(String relativePath,
                                boolean createedIfNotExist);

        public File getFile(String relativePath, boolean createedIfNotExist);

        public File getCacheFile(String relativePath,
                                 boolean createedIfNotExist);

        public BigInteger getFreeSpace();

        public BigInteger getTotalSpace();
    }

    /**
     * Declared after context, since static initializers run in textual order and each of these
     * constructors reads context.
     */
    public static final IFileStore InternalFileStore = new InternalFileStoreImpl();
    public static final IFileStore ExternalFileStore = new ExternalFileStoreImpl();
    public static final IFileStore ExternalPublicFileStore = new ExternalPublicFileStoreImpl();

    /**
     * The defaults report the store as neither readable nor writable, with zero free and total
     * space; subclasses override these.
     */
    private static class BaseFileStoreImpl implements IFileStore {
        private final File rootDir;

        private final File rootCacheDir;

        public BaseFileStoreImpl(File rootDir, File rootCacheDir) {
            this.rootDir = rootDir;
            this.rootCacheDir = rootCacheDir;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        public File getRootDir() {
            return rootDir;
        }

        public File getRootCacheDir() {
            return rootCacheDir;
        }

        public File getDir(String path, boolean createdIfNotExist) {
            return FileSystem.getFileOrDir(path, rootDir, createdIfNotExist,
                    true);
        }

        public File getCacheDir(String path, boolean createedIfNotExist) {
            return FileSystem.getFileOrDir(path, rootCacheDir,
                    createedIfNotExist, true);
        }

        public File getFile(String path, boolean createedIfNotExist) {
            return FileSystem.getFileOrDir(path, rootDir, createedIfNotExist,
                    false);
        }

        public File getCacheFile(String path, boolean createedIfNotExist) {
            return FileSystem.getFileOrDir(path, rootCacheDir,
                    createedIfNotExist, false);
        }

        public BigInteger getFreeSpace() {
            return BigInteger.ZERO;
        }

        public BigInteger getTotalSpace() {
            return BigInteger.ZERO;
        }

    }

    private static class InternalFileStoreImpl extends BaseFileStoreImpl {

        public InternalFileStoreImpl() {
            // Private app storage, treated as always readable and writable.
            super(context.getFilesDir(), context.getCacheDir());
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public BigInteger getFreeSpace() {
            // Free bytes are the available blocks times the block size of the data partition, for
            // example 1000 blocks of 4096 bytes give 4,096,000; BigInteger keeps the int product
            // from overflowing. The figure is for the whole partition, not only the files
            // directory.
            StatFs statFs = new StatFs(Environment.getDataDirectory()
                    .getAbsolutePath());
            BigInteger freeCount = BigInteger.valueOf(statFs
                    .getAvailableBlocks());
            BigInteger blockSize = BigInteger.valueOf(statFs.getBlockSize());
            return freeCount.multiply(blockSize);
        }

        @Override
        public BigInteger getTotalSpace() {
            StatFs statFs = new StatFs(Environment.getDataDirectory()
                    .getAbsolutePath());
            // Total space uses the full block count rather than the available blocks.
            BigInteger freeCount = BigInteger.valueOf(statFs.getBlockCount());
            BigInteger blockSize = BigInteger.valueOf(statFs.getBlockSize());
            return freeCount.multiply(blockSize);
        }
    }

    private static class ExternalFileStoreImpl extends BaseFileStoreImpl {

        public ExternalFileStoreImpl(File rootDir, File rootCacheDir) {
            super(rootDir, rootCacheDir);
        }

        public ExternalFileStoreImpl() {
            this(context.getExternalFilesDir(null), context
                    .getExternalCacheDir());
        }

        @Override
        public boolean canWrite() {
            // Writable only when the storage is fully mounted; canRead also accepts a read-only
            // mount.
            String state = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(state);
        }

        @Override
        public boolean canRead() {
            String state = Environment.getExternalStorageState();
            return Environment.MEDIA_MOUNTED.equals(state)
                    || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        }

        @Override
        public BigInteger getFreeSpace() {
            // Returns zero when the storage can't be read instead of querying StatFs on an
            // unmounted path.
            if (!canRead()) {
                return BigInteger.ZERO;
            }
            StatFs statFs = new StatFs(Environment
                    .getExternalStorageDirectory().getAbsolutePath());
            BigInteger freeCount = BigInteger.valueOf(statFs
                    .getAvailableBlocks());
            BigInteger blockSize = BigInteger.valueOf(statFs.getBlockSize());
            return freeCount.multiply(blockSize);
        }

        @Override
        public BigInteger getTotalSpace() {
            if (!canRead()) {
                return BigInteger.ZERO;
            }
            // As with free space, this measures the whole external storage directory rather than
            // this store's root.
            StatFs statFs = new StatFs(Environment
                    .getExternalStorageDirectory().getAbsolutePath());
            BigInteger freeCount = BigInteger.valueOf(statFs.getBlockCount());
            BigInteger blockSize = BigInteger.valueOf(statFs.getBlockSize());
            return freeCount.multiply(blockSize);
        }
    }

    private static class ExternalPublicFileStoreImpl extends
            ExternalFileStoreImpl {

        public ExternalPublicFileStoreImpl() {
            // The root is the external storage directory and the cache is its "tmp" subdirectory,
            // created during class loading because both createedIfNotExist and isNeedDir are true.
            super(Environment.getExternalStorageDirectory(), getFileOrDir(
                    "tmp",
                    Environment.getExternalStorageDirectory(),
                    true, true));
        }
    }
}
