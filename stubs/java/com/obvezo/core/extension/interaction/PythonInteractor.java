/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.extension.interaction;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.interaction.Interactor;
import com.obvezo.framework.common.extension.interaction.InteractorEvent;
import com.obvezo.framework.common.extension.spi.InteractorListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The Python interactor: runs a node's script with python3, finding the host's Python modules in
 * stubs/python under the working folder.
 */
public class PythonInteractor implements Interactor {
	public static final String INTERACTOR_SYNTAX = "pythoninteractor.interactor_syntax";

	private final InteractorListener listener;

	public PythonInteractor(InteractorListener listener) {
		this.listener = listener;
	}

	public void initInteractor() {
	}

	public Properties getInteractorProperties(Properties properties) {
		Properties interactorProperties = new Properties();
		interactorProperties.setProperty(INTERACTOR_SYNTAX, properties.getProperty(INTERACTOR_SYNTAX));
		return interactorProperties;
	}

	/** Runs the script; on failure the listener gets the error and no bytes are returned. */
	public byte[] request(String request, Properties properties, byte[] data) {
		ScriptResult result = run((String) properties.getProperty(INTERACTOR_SYNTAX), "getDataModel".equals(request), data);
		if (result.exitCode == 0)
			return result.output;
		String error = result.error.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		listener.onInteractorEvent(new InteractorEvent(("<Error><Param>" + error + "</Param></Error>").getBytes(StandardCharsets.UTF_8)));
		return new byte[0];
	}

	public void disposeInteractor() {
	}

	public static class ScriptResult {
		public int exitCode;
		public byte[] output;
		public String error;
	}

	/** Runs a script with rows in on standard input and its output on standard output. */
	public static ScriptResult run(String script, boolean dataModelOnly, byte[] input) {
		ScriptResult result = new ScriptResult();
		try {
			ProcessBuilder builder = new ProcessBuilder("python3", "-c", script);
			builder.environment().put("PYTHONPATH", new File("stubs/python").getAbsolutePath());
			builder.environment().put("MODELERPY_DATA_MODEL_ONLY", dataModelOnly ? "1" : "0");
			Process process = builder.start();
			OutputStream in = process.getOutputStream();
			in.write(input);
			in.close();
			result.output = readAll(process.getInputStream());
			result.error = new String(readAll(process.getErrorStream()), StandardCharsets.UTF_8).trim();
			result.exitCode = process.waitFor();
		} catch (IOException | InterruptedException e) {
			result.exitCode = -1;
			result.error = e.getMessage();
		}
		return result;
	}

	private static byte[] readAll(InputStream stream) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = stream.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
