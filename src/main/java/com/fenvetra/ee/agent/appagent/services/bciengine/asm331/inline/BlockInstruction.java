/*
 * Emits its inner instruction followed by the opcode the host is currently processing, as a plain
 * instruction.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.TransformException;
import com.fenvetra.ee.agent.appagent.services.bciengine.ValueResolver;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

public class BlockInstruction extends InlineInstruction {
    /**
     * Created empty once per block; only host binding and resolution are forwarded to it.
     */
    private final InlineInstruction innerInstruction = emptyInsn();

    BlockInstruction() {
    }

    @Override
    public void setHost(InstructionHost host) {
        this.innerInstruction.setHost(host);
        super.setHost(host);
    }

    @Override
    void resolveOperands(ValueResolver resolver)
            throws TransformException {
        this.innerInstruction.resolveOperands(resolver);
        super.resolveOperands(resolver);
    }

    @Override
    public void emit(CodeEmitter emitter) {
        // Without a host there is no current opcode, so nothing at all is written.
        if (this.host != null) {
            this.innerInstruction.emit(emitter);
            emitter.emitInsn(this.host.getOpcode());
        }
    }

    @Override
    public InlineInstruction clone() {
        return new BlockInstruction();
    }
}
