package com.torsarex.app.testing;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BiFunction;

/** A test's own copy of a data folder, each file's text passed through edit (its name, its text), e.g. its dates moved to today. */
public final class DataCopy {

    private DataCopy() {
    }

    public static File of(File folder, BiFunction<String, String, String> edit) throws Exception {
        File data = Files.createTempDirectory("data-copy").toFile();
        for (File f : folder.listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Files.write(new File(data, f.getName()).toPath(), edit.apply(f.getName(), text).getBytes(StandardCharsets.UTF_8));
        }
        return data;
    }
}
