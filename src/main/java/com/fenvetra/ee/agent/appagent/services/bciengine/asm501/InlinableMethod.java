/*
 * Buffers one method's bytecode as an ASM tree, registers itself with a MethodRegistry on
 * construction, and replays the finished tree into the wrapped visitor at visitEnd. Three lazily
 * computed, cached answers describe the buffered method: whether it is small and simple enough to
 * inline, a CRC32 of its descriptor, and a CRC32 over a text form of it. That text covers the
 * method's name, descriptor, access flags, declared exceptions, try-catch blocks and instructions.
 * Labels in the text are written as their positions in the instruction list, so the checksum does
 * not depend on Label object identity. Each answer is computed once and never refreshed, so it
 * should be requested only after the body is complete.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.Label;
import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.FieldInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.IincInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.IntInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.JumpInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LdcInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LookupSwitchInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MultiANewArrayInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TableSwitchInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TryCatchBlockNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TypeInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.VarInsnNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.Instrumentable;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodRegistry;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public class InlinableMethod extends MethodNode implements Instrumentable {
	/**
	 * Compared with instructions.size(), which counts every node, labels, line numbers and frames
	 * included.
	 */
	private static final int MAX_INLINE_INSNS = 10;
	private final MethodVisitor delegate;
	private final AgentLogger logger;
	private long checksum;
	private long descChecksum;
	private boolean trivial;
	/**
	 * Each Done flag marks its value as computed, even after a failure, so the work is never
	 * repeated.
	 */
	private boolean checksumDone;
	private boolean descDone;
	private boolean trivialDone;
	/**
	 * Written into the text form for a catch-all try-catch block and for a table switch without a
	 * default label.
	 */
	private static final String nullTypeMarker;

	public InlinableMethod(final MethodVisitor delegate, final MethodRegistry methodRegistry, final int n, final String s, final String s2, final String s3, final String[] array, final AgentLogger logger) {
		// 327680 is ASM's Opcodes.ASM5 API level.
		super(327680, n, s, s2, s3, array);
		this.delegate = delegate;
		this.logger = logger;
		// The fields are set before registering, but the body is still empty when the registry
		// first sees this object.
		methodRegistry.register(this);
	}

	@Override
	public void visitEnd() {
		// Replays the whole buffered tree, including any edits made to it, into the delegate.
		this.accept(this.delegate);
	}

	/**
	 * Inlinable means not synchronized (access bit 0x20), at most MAX_INLINE_INSNS nodes, and free
	 * of backward jumps, MethodInsnNode calls and monitorenter (opcode 194). A jump is backward
	 * when its target label appeared earlier: LABEL L0, ILOAD, IFNE L0 is rejected, while an IFNE
	 * to a later label is allowed.
	 */
	@Override
	public boolean isInlinable() {
		final int parameterCountAndFlow = ControlFlags.flag;
		if (!this.trivialDone) {
			// A synchronized or oversized method skips the scan and leaves trivial false.
			if (((this.access & 0x20) == 0) && (this.instructions.size() <= InlinableMethod.MAX_INLINE_INSNS)) {
				this.trivial = true;
				final Iterator<AbstractInsnNode> iterator = this.instructions.iterator();
				final Set<Label> set = new HashSet<Label>();
				// backward jumps, method calls and monitorenter rule out inlining
				while (iterator.hasNext()) {
					final AbstractInsnNode abstractInsnNode = iterator.next();
					if (abstractInsnNode instanceof LabelNode) {
						// Labels are added as they are passed, so the set holds only targets
						// behind the current position.
						set.add(((LabelNode)abstractInsnNode).getLabel());
						if (parameterCountAndFlow == 0) {
							continue;
						}
					}
					if (abstractInsnNode instanceof JumpInsnNode) {
						if (set.contains(((JumpInsnNode)abstractInsnNode).label.getLabel())) {
							this.trivial = false;
							if (parameterCountAndFlow == 0) {
								break;
							}
						}
						if (parameterCountAndFlow == 0) {
							continue;
						}
					}
					if (abstractInsnNode instanceof MethodInsnNode) {
						this.trivial = false;
						if (parameterCountAndFlow == 0) {
							break;
						}
					}
					if (abstractInsnNode.getOpcode() == 194) {
						this.trivial = false;
						if (parameterCountAndFlow == 0) {
							break;
						}
					}
					if (parameterCountAndFlow != 0) {
						break;
					}
				}
			}
			this.trivialDone = true;
		}
		return this.trivial;
	}

	/**
	 * On failure the descriptor checksum is 0 and is not retried.
	 */
	public long getDescChecksum() {
		if (!this.descDone) {
			try {
				this.descChecksum = crc32(this.desc);
			}
			catch (Throwable t) {
				this.logger.error(t);
				this.descChecksum = 0L;
			}
			finally {
				this.descDone = true;
			}
		}
		return this.descChecksum;
	}

	/**
	 * If building the text fails, the error is logged and checksum keeps its default 0 while
	 * checksumDone is set, so it is not retried.
	 */
	public long getChecksum() {
		final int parameterCountAndFlow = ControlFlags.flag;
		if (!this.checksumDone) {
			try {
				final Iterator<AbstractInsnNode> iterator = this.instructions.iterator();
				// The first pass numbers every node, so in LABEL, ALOAD, LABEL the two labels map
				// to 0 and 2.
				final Map<LabelNode,Integer> hashMap = new HashMap<LabelNode, Integer>();
				int n = 0;
				while (iterator.hasNext()) {
					final AbstractInsnNode abstractInsnNode = iterator.next();
					if (abstractInsnNode instanceof LabelNode) {
						hashMap.put((LabelNode)abstractInsnNode, n);
					}
					++n;
					if (parameterCountAndFlow != 0) {
						break;
					}
				}
				final StringBuilder sb = new StringBuilder();
				// The header holds the name, descriptor and decimal access flags before
				// exceptions, try-catch blocks and instructions.
				sb.append(this.name).append("").append(this.desc).append("").append(Integer.toString(this.access)).append("");
				appendExceptions(this.exceptions, sb);
				appendTryCatches(this.tryCatchBlocks, sb, hashMap);
				final Iterator<AbstractInsnNode> iterator2 = this.instructions.iterator();
				while (iterator2.hasNext()) {
					final AbstractInsnNode abstractInsnNode2 = iterator2.next();
					appendInsn(abstractInsnNode2, sb, hashMap);
					if (parameterCountAndFlow != 0) {
						break;
					}
				}
				this.checksum = crc32(sb.toString());
			}
			catch (Throwable throwable) {
				this.logger.error(throwable);
			}
			finally {
				this.checksumDone = true;
			}
		}
		return this.checksum;
	}

	private static final long crc32(final String s) throws IOException {
		final CRC32 crc32 = new CRC32();
		// The CRC is updated as bytes pass through the CheckedOutputStream, ahead of the buffer
		// beneath it; the written bytes themselves are thrown away.
		final CheckedOutputStream checkedOutputStream = new CheckedOutputStream(new BufferedOutputStream(new ByteArrayOutputStream()), crc32);
		// getBytes uses the platform default charset, so non-ASCII text can give different
		// checksums under different defaults.
		final byte[] bytes = s.getBytes();
		checkedOutputStream.write(bytes, 0, bytes.length);
		checkedOutputStream.close();
		return crc32.getValue();
	}

	/**
	 * Writes declared exception names in list order, with a separator only between entries and one
	 * terminator at the end.
	 */
	private static void appendExceptions(final List<String> list, final StringBuilder sb) {
		final int parameterCountAndFlow = ControlFlags.flag;
		final Iterator<String> iterator = list.iterator();
		while (iterator.hasNext()) {
			sb.append(iterator.next());
			if (iterator.hasNext()) {
				sb.append("");
			}
			if (parameterCountAndFlow != 0) {
				break;
			}
		}
		sb.append("");
	}

	/**
	 * Each block is written as its catch type and the label positions of its start, end and
	 * handler; a label missing from the map throws NullPointerException, which getChecksum catches
	 * and logs.
	 */
	private static void appendTryCatches(final List<TryCatchBlockNode> list, final StringBuilder sb, final Map<LabelNode, Integer> map) {
		final int parameterCountAndFlow = ControlFlags.flag;
		final Iterator<TryCatchBlockNode> iterator = list.iterator();
		while (iterator.hasNext()) {
			final TryCatchBlockNode tryCatchBlockNode = iterator.next();
			sb.append((tryCatchBlockNode.type != null) ? tryCatchBlockNode.type : InlinableMethod.nullTypeMarker).append("");
			final Integer n = map.get(tryCatchBlockNode.start);
			final Integer n2 = map.get(tryCatchBlockNode.end);
			final Integer n3 = map.get(tryCatchBlockNode.handler);
			sb.append(n.toString()).append("").append(n2.toString()).append("").append(n3.toString());
			if (iterator.hasNext()) {
				sb.append("");
			}
			if (parameterCountAndFlow != 0) {
				break;
			}
		}
		sb.append("");
	}

	/**
	 * Writes one instruction's opcode and operands; labels, frames, line numbers and invokedynamic
	 * nodes fall to the default and add nothing. Jump and switch targets come from the map, so an
	 * unmapped label throws here.
	 */
	private static void appendInsn(final AbstractInsnNode abstractInsnNode, final StringBuilder sb, final Map<LabelNode, Integer> map) {
		final int parameterCountAndFlow = ControlFlags.flag;
		switch (abstractInsnNode.getType()) {
			case 2: {
				final VarInsnNode varInsnNode = (VarInsnNode)abstractInsnNode;
				sb.append(Integer.toString(varInsnNode.getOpcode())).append("").append(Integer.toString(varInsnNode.var)).append("");
				break;
			}
			case 4: {
				final FieldInsnNode fieldInsnNode = (FieldInsnNode)abstractInsnNode;
				sb.append(Integer.toString(fieldInsnNode.getOpcode())).append(',').append(fieldInsnNode.owner).append(',').append(fieldInsnNode.name).append(',').append(fieldInsnNode.desc).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 10: {
				final IincInsnNode iincInsnNode = (IincInsnNode)abstractInsnNode;
				sb.append(Integer.toString(iincInsnNode.getOpcode())).append(',').append(iincInsnNode.var).append(',').append(iincInsnNode.incr).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 0: {
				sb.append(Integer.toString(abstractInsnNode.getOpcode())).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 1: {
				final IntInsnNode intInsnNode = (IntInsnNode)abstractInsnNode;
				sb.append(Integer.toString(intInsnNode.getOpcode())).append(',').append(Integer.toString(intInsnNode.operand)).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 7: {
				final JumpInsnNode jumpInsnNode = (JumpInsnNode)abstractInsnNode;
				final Integer n = map.get(jumpInsnNode.label);
				sb.append(Integer.toString(jumpInsnNode.getOpcode())).append(',').append(n.toString()).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 9: {
				final LdcInsnNode ldcInsnNode = (LdcInsnNode)abstractInsnNode;
				sb.append(Integer.toString(ldcInsnNode.getOpcode())).append(',');
				// String constants get extra text around them in the output, other constants are
				// written by toString alone.
				if (ldcInsnNode.cst instanceof String) {
					sb.append("").append(ldcInsnNode.cst.toString()).append("");
					if (parameterCountAndFlow != 0) {
						sb.append(ldcInsnNode.cst.toString());
					}
				}
				else {
					sb.append(ldcInsnNode.cst.toString());
				}
				sb.append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 12: {
				final LookupSwitchInsnNode lookupSwitchInsnNode = (LookupSwitchInsnNode)abstractInsnNode;
				sb.append(Integer.toString(lookupSwitchInsnNode.getOpcode())).append(',');
				final Iterator<Integer> iterator = lookupSwitchInsnNode.keys.iterator();
				final Iterator<LabelNode> iterator2 = lookupSwitchInsnNode.labels.iterator();
				while (iterator.hasNext()) {
					final Integer n2 = iterator.next();
					final Integer n3 = map.get(iterator2.next());
					sb.append(n2.toString()).append("").append(n3.toString());
					if (iterator.hasNext()) {
						sb.append("");
					}
					if (parameterCountAndFlow != 0) {
						break;
					}
				}
				sb.append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 5: {
				final MethodInsnNode methodInsnNode = (MethodInsnNode)abstractInsnNode;
				sb.append(Integer.toString(methodInsnNode.getOpcode())).append(',').append(methodInsnNode.owner).append("").append(methodInsnNode.name).append("").append(methodInsnNode.desc).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 13: {
				final MultiANewArrayInsnNode multiANewArrayInsnNode = (MultiANewArrayInsnNode)abstractInsnNode;
				sb.append(multiANewArrayInsnNode.getOpcode()).append("").append(Integer.toString(multiANewArrayInsnNode.dims)).append("").append(multiANewArrayInsnNode.desc).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 11: {
				final TableSwitchInsnNode tableSwitchInsnNode = (TableSwitchInsnNode)abstractInsnNode;
				sb.append(tableSwitchInsnNode.getOpcode()).append("").append(Integer.toString(tableSwitchInsnNode.min)).append("").append(Integer.toString(tableSwitchInsnNode.max)).append("");
				// A missing default label writes nullTypeMarker in its place.
				if (tableSwitchInsnNode.dflt != null) {
					sb.append(map.get(tableSwitchInsnNode.dflt).toString());
					if (parameterCountAndFlow != 0) {
						sb.append(InlinableMethod.nullTypeMarker);
					}
				}
				else {
					sb.append(InlinableMethod.nullTypeMarker);
				}
				if (tableSwitchInsnNode.labels != null && tableSwitchInsnNode.labels.size() > 0) {
					final Iterator<LabelNode> iterator3 = tableSwitchInsnNode.labels.iterator();
					while (iterator3.hasNext()) {
						final Integer n4 = map.get(iterator3.next());
						sb.append("").append(n4.toString());
						if (parameterCountAndFlow != 0) {
							break;
						}
					}
				}
				sb.append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
			}
			case 3: {
				final TypeInsnNode typeInsnNode = (TypeInsnNode)abstractInsnNode;
				sb.append(Integer.toString(typeInsnNode.getOpcode())).append("").append(typeInsnNode.desc).append("");
				if (parameterCountAndFlow == 0) {
					break;
				}
				final VarInsnNode varInsnNode2 = (VarInsnNode)abstractInsnNode;
				sb.append(Integer.toString(varInsnNode2.getOpcode())).append("").append(Integer.toString(varInsnNode2.var)).append("");
				break;
			}
			default: {
				break;
			}
		}
	}

	static {
		// Builds nullTypeMarker with a repeating five-value XOR like FrameVerifier's, but with its
		// own key.
		final char[] chars = "".toCharArray();
		final int length = chars.length;
		int n = 0;
		while (n < length) {
			final int key;
			switch (n % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 43;
					break;
			}
			chars[n] ^= key;
			++n;
		}
		nullTypeMarker = new String(chars).intern();
	}
}
